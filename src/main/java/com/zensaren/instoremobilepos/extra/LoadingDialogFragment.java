package com.zensaren.instoremobilepos.extra;

import androidx.fragment.app.DialogFragment;

/**
 * Splash keeps a field of this type and never uses it.
 */
public class LoadingDialogFragment extends DialogFragment {
}
