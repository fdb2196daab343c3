package dorlefen.dev.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.free.grammarbooken_hindi.R;

/**
 * One page of GrammarBookDetails' pager: the HTML page at the url in the argument "current_page".
 */
public class MyFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.my_fragment, container, false);
		WebView webView = (WebView) rootView.findViewById(R.id.webView);
		webView.loadUrl(getArguments().getString("current_page"));
		return rootView;
	}
}
