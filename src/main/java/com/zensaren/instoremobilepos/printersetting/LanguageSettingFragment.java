/*
 * Shows a list of languages fetched from the server and applies the chosen one as the app locale.
 * Each resume posts a JSON request through Retrofit, parses the string response into LanguageModel
 * objects and hands them to the nested adapter, which shows a tick image on the selected row. The
 * adapter tracks the selection in a parallel int array and a picked code, starting from the code
 * stored in PrefManager. The change button writes the picked code back to PrefManager, sets the
 * locale, finishes the host activity and recreates HomeActivity if an instance exists. initView
 * runs in onCreateView, before the onResume request, so the views and prefManager are set before
 * the response uses them.
 */
package com.zensaren.instoremobilepos.printersetting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.instoremobilepos.HomeActivity;
import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.LanguageModel;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class LanguageSettingFragment extends Fragment {
    RecyclerView rv_lang;
    AdapetrLanguage adapetrLanguage;
    /**
     * Rebuilt on every non-empty response; the adapter also reads this field to size its selection
     * array, so it must be the same list the adapter is given.
     */
    ArrayList<LanguageModel> arrayListLang;
    private BroadcastReceiver broadcastReceiver;
    private static Context mContext;
    PrefManager prefManager;
    Button btnChangeLang;

    public LanguageSettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.activity_language_setting, container, false);
        mContext = getContext().getApplicationContext();
        initView(view);

        return view;
    }

    private void initView(View view) {
        prefManager = new PrefManager(getActivity());
        rv_lang = (RecyclerView) view.findViewById(R.id.rv_lang);
        btnChangeLang = (Button) view.findViewById(R.id.btnChangeLang);

    }

    //Language List api call
    private void callingLangAPI() {
        // The base URL comes from the stored domain, so the request goes to whichever server
        // PrefManager currently holds.
        GetLanguagesAsyncAPI taskService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetLanguagesAsyncAPI.class);

        // JSONObject.put with string keys and string values does not throw, so the catch below is
        // not reached with these constant values.
        JSONObject js = new JSONObject();
        try {
            js.put("CompanyID", "2");
            js.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> call = taskService.postData(RequestBody.create(MediaType.parse("application/json"), js.toString()));
        L.l("ResponseZZZ : response=> " + call);
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());
                // String.valueOf turns a null body into the text "null", which the JSONArray
                // constructor rejects with a JSONException; the catch logs it and the list on
                // screen stays as it was.
                String strResponse = String.valueOf(response.body());
                L.l("Redsponse:" + strResponse);
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(strResponse);
                    showLanguageDialog(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });

    }

    public interface GetLanguagesAsyncAPI {
        @POST("/StellarPOSAPI.svc/GetCompanyLanguageListForWaiter")
        Call<String> postData(@Body RequestBody data);
    }

    private void showLanguageDialog(JSONArray jsonArray) {
        //create an array of your languages
        Log.e("arryResult", "" + jsonArray);
        // An empty array sets no new adapter, so whatever list was shown before stays on screen.
        if (jsonArray.length() > 0) {
            arrayListLang = new ArrayList<LanguageModel>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each object is parsed in its own try, because getString throws for a missing
                // key; one bad object is skipped while the rest still load.
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    LanguageModel languageModel = new LanguageModel();
                    languageModel.setLang_id(jsonObject.getString("Language_ID"));
                    languageModel.setLang_code(jsonObject.getString("Language_Code"));
                    languageModel.setLang_value(jsonObject.getString("Language_Value"));
                    languageModel.setLang_Image_Path(jsonObject.getString("Image_Path"));
                    languageModel.setLang_Layout_Direction(jsonObject.getString("Layout_Direction"));
                    languageModel.setLanguage_Name(jsonObject.getString("Language_Name"));
                    arrayListLang.add(languageModel);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Defaults the stored code to EN before the adapter is built, so on a first run the
            // row with code EN is the one ticked, if the server sends such a row.
            if (prefManager.getLanguageCode().equals("")) {
                prefManager.setLanguageCode("EN");
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            rv_lang.setLayoutManager(linearLayoutManager);
            // A new adapter per response resets isItemClicked and the selection array, so a pick
            // that was not saved is dropped when the fragment resumes.
            adapetrLanguage = new AdapetrLanguage(getContext(), R.layout.language_selection_view, arrayListLang);
            rv_lang.setAdapter(adapetrLanguage);
        }
    }

    /**
     * Binds one row per LanguageModel and holds the user's pending choice until the change button
     * is pressed.
     */
    public class AdapetrLanguage extends RecyclerView.Adapter<AdapetrLanguage.ViewHolder> {
        Context context;
        /**
         * Stays 0 until a row is tapped; while 0, binding marks rows by the stored language code,
         * and after that only selectedItems decides.
         */
        int isItemClicked = 0;
        ArrayList<LanguageModel> languageModelArrayList;
        private int layoutResourceId;
        /**
         * Code of the last tapped row; the change button uses it only when isItemClicked is 1.
         */
        String strLangCode;


        /**
         * One flag per row, indexed by adapter position: 1 for the ticked row, 0 otherwise.
         */
        private int[] selectedItems;

        public AdapetrLanguage(Context context, int layoutResourceId, ArrayList<LanguageModel> languageModelArrayList) {
            super();
            this.context = context;
            this.languageModelArrayList = languageModelArrayList;
            this.layoutResourceId = layoutResourceId;
            selectedItems = new int[arrayListLang.size()];
            initializeSeledtedItems();
        }

        private void initializeSeledtedItems() {
            for (int j : selectedItems) {
            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // infalte the item Layout
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(layoutResourceId, viewGroup, false);
            ViewHolder vh = new ViewHolder(v); // pass the view to View Holder
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            LanguageModel languageModel = languageModelArrayList.get(position);

            // Example with codes EN, AR, FR and stored code AR: before any tap, binding position 1
            // sets selectedItems[1] to 1, and the check below shows the tick only on that row.
            if (isItemClicked == 0) {
                if (arrayListLang.get(position).getLang_code().equals(prefManager.getLanguageCode())) {
                    holder.imgSelect.setVisibility(View.VISIBLE);
                    selectedItems[position] = 1;
                }
            } else {
                holder.imgSelect.setVisibility(View.GONE);
            }

            // This check sets the final visibility, overriding whatever the branch above chose.
            if (selectedItems[position] == 1) {
                holder.imgSelect.setVisibility(View.VISIBLE);
            } else {
                holder.imgSelect.setVisibility(View.GONE);
            }


            // The English row shows only its value; every other row shows its value in black, then
            // its language name on a second line in colorEdtbg.
            if (languageModelArrayList.get(position).getLanguage_Name().equals("English")) {

                holder.txtLangTital.setText(languageModelArrayList.get(position).getLang_value() + "\n");
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String langValue = "" + languageModelArrayList.get(position).getLang_value();
                SpannableString valueSpannable = new SpannableString(langValue + "\n");
                // The span stops at langValue.length(), so the trailing newline is left uncoloured.
                valueSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlack)), 0, langValue.length(), 0);
                builder.append(valueSpannable);
                String langName = "" + languageModelArrayList.get(position).getLanguage_Name();
                SpannableString nameSpannable = new SpannableString(langName);
                nameSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorEdtbg)), 0, langName.length(), 0);
                builder.append(nameSpannable);
                holder.txtLangTital.setText(builder, TextView.BufferType.SPANNABLE);

            }

            holder.liLang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continuing the example, tapping position 2 makes selectedItems [0,0,1];
                    // notifyDataSetChanged rebinds every row, and because isItemClicked is now 1,
                    // only the array decides where the tick shows.
                    isItemClicked = 1;
                    int adapterPosition = position;
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        setSelectedItem(adapterPosition);
                        notifyDataSetChanged();

                        strLangCode = languageModelArrayList.get(position).getLang_code();
                    }

                }
            });

            // Every bind reassigns this listener, but it reads only adapter fields, not the bound
            // row, so whichever assignment is last behaves the same.
            btnChangeLang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L.pd("" + getString(R.string.please_wait), getActivity());
                    // Without a tap, strLangCode was never set, so the stored code is reused and
                    // the save below rewrites the same value.
                    if (isItemClicked != 1) {
                        strLangCode = prefManager.getLanguageCode();
                    }
                    prefManager.setLanguageCode(strLangCode);
                    // The new locale is applied before the host activity closes. Recreating
                    // HomeActivity, when there is one, then reloads its resources in the chosen
                    // language.
                    LocaleHelper.setLocale(getActivity(), prefManager.getLanguageCode());
                    getActivity().finish();
                    if (HomeActivity.sInstance != null) {
                        HomeActivity.sInstance.recreate();
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            // The count comes from the list passed to the constructor, which is the list
            // selectedItems was sized from.
            return this.languageModelArrayList.size();
        }

        /**
         * Clears every flag except the given position, so after a tap at most one row carries a
         * tick.
         */
        private void setSelectedItem(int position) {
            for (int i = 0; i < selectedItems.length; i++) {
                if (i == position) {
                    selectedItems[i] = 1;
                    L.l("___________selectedItems_if:" + selectedItems[i]);
                } else {
                    selectedItems[i] = 0;
                    L.l("___________selectedItems_else:" + selectedItems[i]);
                }
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvFileTime, txtLangTital;
            LinearLayout liLang;
            ImageView imgSelect;

            public ViewHolder(View itemView) {
                super(itemView);
                txtLangTital = (TextView) itemView.findViewById(R.id.txtLangTital);
                liLang = (LinearLayout) itemView.findViewById(R.id.liLang);
                imgSelect = (ImageView) itemView.findViewById(R.id.imgSelect);


            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list, and resets any unsaved selection, each time
        // the fragment returns to the front.
        callingLangAPI();
    }
}
