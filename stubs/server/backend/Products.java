package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Cart.flag;
import static backend.Cart.number;
import static backend.Cart.text;
import static backend.Returns.copy;

/**
 * The product dialog's lookups on the back-end stand-in (ONLINE), one handler per path (see
 * StandInServer's path table), from the tables the sync brings down for the same things:
 * - specifications: tbl_Product_Specification_Dtl (Product_ID, Specification_ID,
 *   Specification_Name, Specification_Values and Specification_Value_Names: "1,2" and
 *   "Small,Large", Discontinued_Specification_Values), their combinations
 *   tbl_Product_Specification_Combination_Dtl (Product_Specification_Combination_ID, Product_ID,
 *   Combination_Type PRICE, Combination_Specification_ID: the values' ids, Is_Suspended) and the
 *   combinations' prices in tbl_Price_Mst;
 * - accessories: tbl_Product_Accessory_Mst (a group per Product_Accessory_ID with its limits and
 *   free rule, a row per component: Component_ID, Component_Name, Quantity,
 *   Is_MandatoryChargeable), each component priced from tbl_Price_Mst;
 * - units: tbl_Product_Unit_Dtl (Product_ID, Alternate_Unit_ID, Is_Available_For_Sales,
 *   Is_Base_Unit), each priced by the tbl_Price_Mst row of its unit (Unit_ID, Unit_Name).
 */
public class Products {

    /**
     * ProductSpecAndPrice: the product's specifications (MiscLangSpec, each with its values less
     * the discontinued ones) and the prices of its combinations in the request's price list
     * (PriceSpecCombList).
     */
    static JsonElement specifications(Route route, Route.Request q) {
        JsonArray answer = new JsonArray(), specifications = new JsonArray(), prices = new JsonArray();
        for (JsonObject specification : q.store.find("tbl_Product_Specification_Dtl", Kinds.match("Product_ID", q.get("Product_ID")))) {
            List<String> ids = values(specification, "Specification_Values"), names = values(specification, "Specification_Value_Names");
            List<String> discontinued = values(specification, "Discontinued_Specification_Values");
            JsonArray list = new JsonArray();
            for (int i = 0; i < ids.size(); i++) {
                if (discontinued.contains(ids.get(i))) continue;
                JsonObject value = new JsonObject();
                value.addProperty("Specification_Dtl_ID", ids.get(i));
                value.addProperty("Value", names.get(i));
                list.add(value);
            }
            JsonObject row = new JsonObject();
            row.addProperty("Misc_ID", text(specification, "Specification_ID"));
            row.addProperty("Misc_Name", text(specification, "Specification_Name"));
            row.add("ProductSpecList", list);
            specifications.add(row);
        }
        Map<String, String> priced = Kinds.match("Product_ID", q.get("Product_ID"));
        priced.put("Price_List_ID", q.get("Price_List_ID"));
        for (JsonObject price : q.store.find("tbl_Price_Mst", priced)) {
            Map<String, String> combined = Kinds.match("Product_ID", q.get("Product_ID"));
            combined.put("Product_Specification_Combination_ID", text(price, "Product_Specification_Combination_ID"));
            combined.put("Combination_Type", "PRICE");
            for (JsonObject combination : q.store.find("tbl_Product_Specification_Combination_Dtl", combined)) {
                if (flag(combination, "Is_Suspended")) continue;
                JsonObject row = copy(combination, "Product_Specification_Combination_ID", "Combination_Specification_ID", "Combination_Specification_Value");
                row.addProperty("Price", text(price, "Price"));
                prices.add(row);
            }
        }
        JsonObject product = q.store.first("tbl_Product_Mst", "Product_ID", q.get("Product_ID"));
        boolean required = false;
        for (JsonObject accessory : q.store.find("tbl_Product_Accessory_Mst", Kinds.match("Product_ID", q.get("Product_ID")))) {
            required |= number(text(accessory, "Minimum_Value")) > 0;
        }
        JsonObject row = new JsonObject();
        row.addProperty("IsModifier", flag(product, "Is_Accessory"));
        row.addProperty("IsPromptUser", flag(product, "Is_Specification"));
        row.addProperty("Is_Modifier_Required", required);
        row.add("MiscLangSpec", specifications);
        row.add("PriceSpecCombList", prices);
        answer.add(row);
        return answer;
    }

    /**
     * ProductAccessory: the product's accessory groups (MiscProductAccessDetails) in their order,
     * each with its components (ProductAccessInfo) and their prices.
     */
    static JsonElement accessories(Route route, Route.Request q) {
        List<JsonObject> rows = q.store.find("tbl_Product_Accessory_Mst", Kinds.match("Product_ID", q.get("Product_ID")));
        rows.sort(Comparator.comparingDouble((JsonObject row) -> number(text(row, "Product_Accessory_Sr_No")))
                .thenComparingDouble(row -> number(text(row, "Component_Sr_No"))));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            JsonObject group = groups.get(text(row, "Product_Accessory_ID"));
            if (group == null) {
                group = copy(row, "Product_Accessory_Type", "Free_Type", "Free_Value", "Minimum_Value", "Maximum_Value");
                group.addProperty("Misc_Name", text(row, "Product_Accessory_Name"));
                group.add("ProductAccessInfo", new JsonArray());
                groups.put(text(row, "Product_Accessory_ID"), group);
            }
            JsonObject price = q.store.first("tbl_Price_Mst", "Product_ID", text(row, "Component_ID"));
            JsonObject component = copy(row, "Component_ID", "Quantity", "Is_MandatoryChargeable");
            component.addProperty("Accessory_Name", text(row, "Component_Name"));
            component.addProperty("Price", text(price, "Price"));
            component.addProperty("Price_List_ID", text(price, "Price_List_ID"));
            component.addProperty("Image_Path", Returns.image(q.store, text(row, "Component_ID")));
            component.addProperty("Category_ID", text(q.store.first("tbl_Product_Mst", "Product_ID", text(row, "Component_ID")), "Product_Category_ID"));
            group.getAsJsonArray("ProductAccessInfo").add(component);
        }
        JsonArray answer = new JsonArray(), details = new JsonArray();
        groups.values().forEach(details::add);
        JsonObject row = new JsonObject();
        row.add("MiscProductAccessDetails", details);
        answer.add(row);
        return answer;
    }

    /**
     * GetProductAlternateUnitPriceList: the units the product sells in, each with its price for
     * the request's combination and price list and its currency's symbol, the base unit first.
     */
    static JsonElement units(Route route, Route.Request q) {
        Map<String, String> priced = Kinds.match("Product_ID", q.get("Product_ID"));
        priced.put("Product_Specification_Combination_ID", q.get("Product_Specification_Combination_ID"));
        priced.put("Price_List_ID", q.get("Price_List_ID"));
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject unit : q.store.find("tbl_Product_Unit_Dtl", Kinds.match("Product_ID", q.get("Product_ID")))) {
            if (!flag(unit, "Is_Available_For_Sales")) continue;
            priced.put("Unit_ID", text(unit, "Alternate_Unit_ID"));
            for (JsonObject price : q.store.find("tbl_Price_Mst", priced)) {
                JsonObject row = new JsonObject();
                row.addProperty("Price_Unit_ID", text(price, "Unit_ID"));
                row.addProperty("Price", text(price, "Price"));
                row.addProperty("Price_Unit_Name", text(price, "Unit_Name"));
                row.addProperty("Base_Currency", text(price, "Currency_ID"));
                row.addProperty("Currency_Symbol", text(q.store.first("tbl_POS_Currency_Mst", "Currency_ID", text(price, "Currency_ID")), "Currency_Symbol"));
                row.addProperty("Is_Base_Unit", flag(unit, "Is_Base_Unit") ? 1 : 0);
                units.add(flag(unit, "Is_Base_Unit") ? 0 : units.size(), row);
            }
        }
        JsonArray answer = new JsonArray();
        units.forEach(answer::add);
        return answer;
    }

    /** A list column ("1,2" or "Small, Large") as its values. */
    private static List<String> values(JsonObject row, String column) {
        return Arrays.asList(text(row, column).trim().split("\\s*,\\s*"));
    }
}
