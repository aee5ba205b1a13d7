/*
 * Shows an informational dialog. Its layout must contain six specific child views, and it fails
 * with the name of the first missing one. In the web URL text, web addresses become clickable
 * links and the text is underlined before the root RelativeLayout is returned.
 */
package app.connection;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.piatnik.ActivityOriginalRemote.R;

import runtime.KotlinIntrinsics;
import utils.ResourceHelper;

public final class WhatINeedDialog extends DialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutInflater dialogInflater = this.getLayoutInflater();
        View view = dialogInflater.inflate(R.layout.dialog_what_i_need, container, false);
        // i tracks the ID currently being looked up, so the exception names the first child that
        // is missing. For example, with compatibility present but description absent, it names
        // what_i_need_description.
        int i = R.id.what_i_need_compatibility;
        if (ViewBindings.findChildViewById(view, R.id.what_i_need_compatibility) != null) {
            i = R.id.what_i_need_description;
            if (ViewBindings.findChildViewById(view, R.id.what_i_need_description) != null) {
                i = R.id.what_i_need_have_fun;
                if (ViewBindings.findChildViewById(view, R.id.what_i_need_have_fun) != null) {
                    i = R.id.what_i_need_more;
                    if (ViewBindings.findChildViewById(view, R.id.what_i_need_more) != null) {
                        i = R.id.what_i_need_title;
                        if (ViewBindings.findChildViewById(view, R.id.what_i_need_title) != null) {
                            i = R.id.what_i_need_web_url;
                            TextView text = ViewBindings.findChildViewById(view, R.id.what_i_need_web_url);
                            if (text != null) {
                                // The inflated root is cast to RelativeLayout, so the layout's
                                // root element must be one.
                                RelativeLayout layout = (RelativeLayout) view;
                                // Only web addresses in the text become clickable.
                                Linkify.addLinks(text, Linkify.WEB_URLS);
                                ResourceHelper.underline(text);
                                KotlinIntrinsics.checkNotNullExpressionValue(layout, "inflate(layoutInflater, …nderline()\n        }.root");
                                return layout;
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the child lookups returned null.
        String resourceName = view.getResources().getResourceName(i);
        String missingId = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(missingId);
    }
}
