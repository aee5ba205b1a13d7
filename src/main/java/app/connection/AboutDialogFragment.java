/*
 * Builds the about dialog's content view. It inflates the about layout, checks that six child
 * views are present, and fails with the ID of the first one that is absent. When all are found,
 * web URLs and email addresses become links in their own text views, both views pass through
 * ResourceHelper.formatLinks, and the title is filled from a format string before the root layout
 * is returned.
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

import utils.ResourceHelper;

import runtime.KotlinIntrinsics;

public final class AboutDialogFragment extends DialogFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutInflater layoutInflater2 = getLayoutInflater();
        // Inflates with the fragment's own inflater, not the one passed in; attachToRoot is false,
        // so the view is returned without being added to the container.
        View inflate = layoutInflater2.inflate(R.layout.dialog_about, viewGroup, false);

        // missingId is moved forward before each lookup, so a null result names exactly the view
        // that was looked up. Only the email, title and web URL views are kept; the other three
        // are only checked for presence.
        int missingId = R.id.about_email;
        TextView textView = ViewBindings.findChildViewById(inflate, R.id.about_email);
        if (textView != null) {
            missingId = R.id.about_more_information;
            if (ViewBindings.findChildViewById(inflate, R.id.about_more_information) != null) {
                missingId = R.id.about_published_by;
                if (ViewBindings.findChildViewById(inflate, R.id.about_published_by) != null) {
                    missingId = R.id.about_publisher;
                    if (ViewBindings.findChildViewById(inflate, R.id.about_publisher) != null) {
                        missingId = R.id.about_title;
                        TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.about_title);
                        if (textView2 != null) {
                            missingId = R.id.about_web_url;
                            TextView textView3 = ViewBindings.findChildViewById(inflate, R.id.about_web_url);
                            if (textView3 != null) {
                                // The cast requires the layout's root to be a RelativeLayout.
                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                // Each view links only its own kind of text.
                                Linkify.addLinks(textView3, Linkify.WEB_URLS);
                                Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES);
                                ResourceHelper.formatLinks(textView3);
                                ResourceHelper.formatLinks(textView);
                                textView2.setText(requireContext().getResources().getString(R.string.about_app_name, "1.1.0"));
                                KotlinIntrinsics.checkNotNullExpressionValue(relativeLayout, "inflate(layoutInflater, \u2026         )\n        }.root");
                                return relativeLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. For example, if about_publisher is absent, the message
        // ends with that view's full resource name.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
