/*
 * Renders an HTML string, passed in the arguments under CONTENTKEY, inside a WebView as UTF-8.
 */
package ag.app.android.view.TermsOfService;

import ag.app.android.aeroguest.databinding.FullTermsFragmentBinding;
import ag.app.android.view.Base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment for displaying the full terms and conditions
 */
public class FullTermsFragment extends BaseFragment {

    public FullTermsFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FullTermsFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Without arguments or that key, nothing is loaded and the WebView stays blank.
        if (getArguments() != null) {
            if (getArguments().getString("CONTENTKEY") != null) {
                String name = getArguments() != null ? getArguments().getString("CONTENTKEY")
                        : null;
                try {
                    binding.webview.getSettings().setDefaultTextEncodingName("utf-8");
                    // With a null base URL, relative links and resources in the HTML do not
                    // resolve against any site.
                    binding.webview
                            .loadDataWithBaseURL(null, name, "text/html; charset=utf-8", "utf-8", null);

                } catch (Exception e) {
                }
            }
        }
        return view;
    }


}
