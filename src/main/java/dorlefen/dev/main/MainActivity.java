/*
 * Hosts a side-menu layout where a list of URIs picks which fragment fills the content area, with
 * a title and counter bar above it. Menu taps, back presses and restored state all go through
 * updateContent, which maps a URI to a fragment and tag, hides or replaces the previous fragment
 * and records currentUri and currentContentFragmentTag. onBackPressed, onActivityResult and
 * onSaveInstanceState read those two fields back. On creation it also shows a blocking progress
 * dialog and loads an interstitial ad that is shown as soon as it arrives. A database helper
 * supplies the counts in the counter and is closed on destroy.
 */
package dorlefen.dev.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dorlefen.dev.adapter.ActionsAdapter;
import dorlefen.dev.fragment.AboutFragment;
import dorlefen.dev.fragment.CheckFragment;
import dorlefen.dev.fragment.EverydayFragment;
import dorlefen.dev.fragment.FavoritesActivity;
import dorlefen.dev.fragment.GrammarBookActivity;
import dorlefen.dev.fragment.GrammarBookDetails;
import dorlefen.dev.fragment.GrammarTestActivity;
import dorlefen.dev.fragment.MainActivityOxford;
import dorlefen.dev.fragment.MainGrammarTest;
import dorlefen.dev.fragment.PassActivity;
import dorlefen.dev.fragment.SandboxFragment;
import dorlefen.dev.fragment.Utils;
import dorlefen.dev.utils.AppPreferences;

import shared.ui.actionscontentview.ActionsContentView;

public class MainActivity extends FragmentActivity {
    /**
     * Bundle keys under which onSaveInstanceState stores the current URI and fragment tag;
     * onCreate reads them back with the same keys.
     */
    private final static String STATE_URI = "staCte:uri";
    private final static String STATE_FRAGMENT_TAG = "state:fragment_tag";
    private Activity myContext;
    private AppPreferences store;
    private TextView tvTitle, tvCount;
    private SettingsChangedListener mSettingsChangedListener;
    private ActionsContentView viewActionsContentView;
    /**
     * Starts at the everyday screen, so a fresh launch with no saved state opens it; updateContent
     * compares against this to decide whether the shown fragment must be hidden.
     */
    private Uri currentUri = EverydayFragment.EVERYDAY_URI;
    /**
     * Tag under which the shown content fragment was added; it is only set once updateContent has
     * committed a fragment, and every later lookup of the current screen uses it.
     */
    private String currentContentFragmentTag = null;
    DBHelper db;
    private ProgressDialog mLProgressDialog;
    /**
     * Menu entry that is not a fragment: updateContent opens the privacy policy page in a browser
     * for it instead of changing the content area.
     */
    public Uri POLICY_URI = new Uri.Builder()
            .scheme("policy")
            .authority("policy")
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingsChangedListener = new SettingsChangedListener();
        // Window features have to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_activity);
        myContext = MainActivity.this;
        store = new AppPreferences(myContext);
        db = new DBHelper(myContext);
        viewActionsContentView = (ActionsContentView) findViewById(R.id.actionsContentView);
        viewActionsContentView.setSwipingType(1);
        // setup actions
        ListView viewActions = (ListView) findViewById(R.id.actions);
        // Final so the click listener below can read the tapped item's URI from the same adapter.
        final ActionsAdapter actionsAdapter = new ActionsAdapter(this);
        viewActions.setAdapter(actionsAdapter);
        viewActions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = actionsAdapter.getItem(position);
                // создаем исключение для демонстрации эффектов
                if (EffectsExampleActivity.URI.equals(uri)) {
                    // The effects demo is a separate activity, so it is started rather than
                    // swapped into the content area, and the menu stays as it was.
                    Intent intent = new Intent(getBaseContext(), EffectsExampleActivity.class);
                    startActivity(intent);
                } else {
                    // Content is swapped first, then the menu slides away so the new screen is
                    // what the user sees.
                    updateContent(uri);
                    viewActionsContentView.showContent();
                }
            }
        });
        // After recreation the saved URI and tag replace the defaults before updateContent runs,
        // so the same screen comes back; because currentUri then equals the URI passed, nothing is
        // hidden first.
        if (savedInstanceState != null) {
            currentUri = Uri.parse(savedInstanceState.getString(STATE_URI));
            currentContentFragmentTag = savedInstanceState.getString(STATE_FRAGMENT_TAG);
        }
        // These must be found before updateContent, which writes the title and counter into them.
        tvTitle = (TextView) findViewById(R.id.tvTitleMain);
        tvCount = (TextView) findViewById(R.id.tvCount);
        updateContent(currentUri);
        // The dialog must exist before initAds shows it, and requestNewInterstitial needs the ad
        // object that initAds creates, so these three calls keep this order.
        mLProgressDialog = getLoadDing();
        initAds();
        requestNewInterstitial();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An ad still loading finds neither the dialog nor its listener once the activity is gone.
        if (mLProgressDialog != null && mLProgressDialog.isShowing())
            mLProgressDialog.dismiss();
        mLProgressDialog = null;
        mInterstitialAd.setAdListener(null);
        // A failing close is ignored so it cannot interrupt destruction.
        try {
            db.close();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The shown fragment alone decides what back does; the default back handling is never
        // called, so the activity closes only through the confirmation dialog, and a fragment of a
        // type not listed here makes back do nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentContentFragmentTag);
        // Top-level screens ask before finishing the whole activity.
        if (fragment instanceof GrammarBookActivity || fragment instanceof MainActivityOxford || fragment instanceof EverydayFragment) {
            new AlertDialog.Builder(this)
                    .setTitle("Exit application")
                    .setMessage("Are you sure?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.this.finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }

        // Sub-screens return to their parent list: about, details and practice go to the grammar
        // book, while pass, check and favorites go to the everyday screen.
        if (fragment instanceof AboutFragment) {
            updateContent(GrammarBookActivity.GRAMMAR_BOOK_URI);
        }
        if (fragment instanceof GrammarBookDetails) {
            updateContent(GrammarBookActivity.GRAMMAR_BOOK_URI);
        }
        if (fragment instanceof PassActivity) {
            updateContent(EverydayFragment.EVERYDAY_URI);
        }

        if (fragment instanceof CheckFragment) {
            updateContent(EverydayFragment.EVERYDAY_URI);
        }
        if (fragment instanceof FavoritesActivity) {
            updateContent(EverydayFragment.EVERYDAY_URI);
        }

        if (fragment instanceof MainGrammarTest) {
            updateContent(GrammarBookActivity.GRAMMAR_BOOK_URI);
        }

        if (fragment instanceof AboutFragment) {
            updateContent(GrammarBookActivity.GRAMMAR_BOOK_URI);
        }
        if (fragment instanceof GrammarTestActivity) {
            // Leaving a test screen needs confirmation; choosing no leaves the test running.
            new AlertDialog.Builder(this)
                    .setTitle("Exit Test")
                    .setMessage("Are you sure?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The countdown is static, so it is cancelled and cleared before the
                            // test screen is replaced; otherwise it would keep ticking with no
                            // screen to update.
                            if (GrammarTestActivity.countdown != null) {
                                GrammarTestActivity.countdown.cancel();
                                GrammarTestActivity.countdown = null;
                            }
                            Uri uri = MainGrammarTest.MAIN_GRAMMARTEST_URI;
                            updateContent(uri);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Toggles the side menu: closes it when open and opens it otherwise.
     */
    public void onActionsButtonClick(View view) {
        if (viewActionsContentView.isActionsShown()) {
            viewActionsContentView.showContent();
        } else {
            viewActionsContentView.showActions();
        }
    }

    /**
     * The word screens start the voice recognizer through this activity, so its answer is handed
     * on to the screen shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentContentFragmentTag);
        // When no fragment is found under the stored tag, the result is dropped.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // currentUri is never null here: it starts at the everyday URI and is only reassigned to a
        // URI that matched one of the branches in updateContent.
        outState.putString(STATE_URI, currentUri.toString());
        outState.putString(STATE_FRAGMENT_TAG, currentContentFragmentTag);
        super.onSaveInstanceState(outState);
    }

    /**
     * Maps a URI to its fragment, tag, title and counter and commits one transaction. For a new
     * URI the previous fragment is hidden first; for the same URI nothing is hidden and the chosen
     * fragment is shown or put in place again. Unknown URIs and the policy URI return before
     * commit, leaving screen and state unchanged.
     */
    public void updateContent(Uri uri) {
        // получаю менеджера фраментов
        FragmentManager manager = getSupportFragmentManager();
        // получаю транзакцию фрагментов
        FragmentTransaction transaction = manager.beginTransaction();

        // новая запись
        if (!currentUri.equals(uri)) {
            // Only a change of URI hides the old fragment, so reopening the current screen never
            // leaves the container blank.
            Fragment fragment = manager.findFragmentByTag(currentContentFragmentTag);
            if (fragment != null) {
                // прячем фрагмент
                transaction.hide(fragment);
            }
        }

        // Each branch sets the tag, fragment and title bar; the tag set here is what back,
        // activity results and saved state later use to find the screen.
        Fragment fragment = null;
        String fragmentTag = null;

        // выбираем нужный фрагмент
        if (AboutFragment.ABOUT_URI.equals(uri)) {
            fragmentTag = AboutFragment.TAG;
            // About, test and Oxford screens reuse a fragment already held under their tag, so a
            // show brings it back with its state; the other branches always build a new instance,
            // which is not yet added and so always goes through replace.
            fragment = manager.findFragmentByTag(fragmentTag);
            if (fragment == null) {
                fragment = new AboutFragment();
            }
            tvTitle.setText(R.string.action_menu_setting);
            tvCount.setText("");

        } else if (GrammarTestActivity.GRAMMARTEST_URI.equals(uri)) {
            fragmentTag = GrammarTestActivity.TAG;
            fragment = manager.findFragmentByTag(fragmentTag);
            if (fragment == null) {
                fragment = new GrammarTestActivity();
            }
            tvTitle.setText(R.string.action_menu_test);
            tvCount.setText("");

        } else if (GrammarBookActivity.GRAMMAR_BOOK_URI.equals(uri)) {
            fragmentTag = GrammarBookActivity.TAG;
            fragment = new GrammarBookActivity();
            tvTitle.setText("Grammar Book");
            tvCount.setText("");

        } else if (GrammarBookDetails.GRAMMAR_BOOK_DETAILS_URI.equals(uri)) {
            fragmentTag = GrammarBookDetails.TAG;
            fragment = new GrammarBookDetails();
            tvTitle.setText("Grammar Book Details");
            tvCount.setText("");

        } else if (MainGrammarTest.MAIN_GRAMMARTEST_URI.equals(uri)) {
            fragmentTag = MainGrammarTest.TAG;
            fragment = new MainGrammarTest();
            tvTitle.setText("Grammar Practice");
            tvCount.setText("");

        } else if (EverydayFragment.EVERYDAY_URI.equals(uri)) {
            // The counter shows Utils.total minus countisread(); for example, 1000 gives 2504.
            int main_grammarbook_total = db.countisread();
            fragmentTag = EverydayFragment.TAG;
            fragment = new EverydayFragment();
            tvTitle.setText("Grammar Book Common");
            tvTitle.setText("Word not complete : ");
            tvCount.setText(String.valueOf(Utils.total - main_grammarbook_total));

        } else if (MainActivityOxford.SMS_URI.equals(uri)) {
            // Same remaining-count formula as the everyday screen, but the fragment is reused when
            // the manager already holds it.
            int main_grammarbook_total = db.countisread();
            fragmentTag = MainActivityOxford.TAG;
            fragment = manager.findFragmentByTag(fragmentTag);
            if (fragment == null) {
                fragment = new MainActivityOxford();
            }
            tvTitle.setText("Word not complete : ");
            tvCount.setText(String.valueOf(Utils.total - main_grammarbook_total));

        } else if (FavoritesActivity.FAVORITES_URI.equals(uri)) {
            // Favorites, pass and check screens show the database count itself rather than what
            // remains.
            int favorite_main_total = db.countisread();
            fragmentTag = FavoritesActivity.TAG;
            fragment = new FavoritesActivity();
            tvTitle.setText("Từ đã thuộc : ");
            tvCount.setText(String.valueOf(favorite_main_total));

        } else if (PassActivity.CHECK_URI.equals(uri)) {
            int pass_main_total = db.countisread();
            fragmentTag = PassActivity.TAG;
            fragment = new PassActivity();
            tvTitle.setText("Word complete : ");
            tvCount.setText(String.valueOf(pass_main_total));

        } else if (CheckFragment.CHECK_URI.equals(uri)) {
            int check_main_total = db.countisread();
            fragmentTag = CheckFragment.TAG;
            fragment = new CheckFragment();
            tvTitle.setText("Word complete : ");
            tvCount.setText(String.valueOf(check_main_total));

        } else if (POLICY_URI.equals(uri)) {

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-site.example/privacy_policy.html"));
            startActivity(browserIntent);
            // Returning before commit drops the hide queued above, so the previous screen stays
            // visible and currentUri and the tag still refer to it when the user comes back.
            return;

        } else {
            // An unrecognised URI is ignored the same way: nothing is committed and no field
            // changes.
            return;
        }
        // если фрагмент ещё добавлен
        if (fragment.isAdded()) {
            // просто показываем его
            transaction.show(fragment);
        } else {
            // добавляем новый фрагмент
            transaction.replace(R.id.content, fragment, fragmentTag);
        }
        // commit schedules the transaction rather than running it at once, while the fields below
        // are updated immediately.
        transaction.commit();

        // сохраняем текущий URI
        currentUri = uri;
        // сохраняем текущий таг фрагмента
        currentContentFragmentTag = fragmentTag;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();

    }

    /**
     * Created in initAds; onDestroy and requestNewInterstitial both call it without a null check,
     * so initAds has to have run first.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Shows the blocking progress dialog and sets up the interstitial. The dialog is dismissed
     * only when the ad is closed or fails to load, so the user waits for one of these, or when
     * the activity is destroyed.
     */
    private void initAds() {
        // The spinner is shown before the ad object even exists, so it covers the whole load.
        if (mLProgressDialog != null && !mLProgressDialog.isShowing())
            mLProgressDialog.show();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_home));
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                if (mLProgressDialog != null && mLProgressDialog.isShowing())
                    mLProgressDialog.dismiss();
            }

            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads; the dialog is reshown if needed so it stays
                // behind the ad until onAdClosed dismisses it.
                if (mLProgressDialog != null && !mLProgressDialog.isShowing())
                    mLProgressDialog.show();
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load ends the wait with no ad shown.
                if (mLProgressDialog != null && mLProgressDialog.isShowing())
                    mLProgressDialog.dismiss();
            }

        });
    }

    /**
     * Called once, from onCreate, so each creation of the activity loads and shows at most one
     * interstitial.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Builds the dialog without showing it; it cannot be cancelled by back or by a touch outside,
     * so only code can dismiss it.
     */
    public ProgressDialog getLoadDing() {
        ProgressDialog loadDing = new ProgressDialog(this);
        loadDing.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadDing.setMessage("Please wait,Loading Ads...");
        loadDing.setIndeterminate(true);
        loadDing.setCancelable(false);
        loadDing.setCanceledOnTouchOutside(false);
        return loadDing;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Applies setting values to the side-menu view, scaling sizes given in dp by the screen
     * density. For example, at density 2 a spacing width of 50 with spacing type 1 gives 50 × 2 +
     * 100 × 2 = 300 pixels.
     */
    private class SettingsChangedListener implements SandboxFragment.OnSettingsChangedListener {
        /**
         * Read while the listener is built in onCreate, after super.onCreate, when the resources
         * can be reached.
         */
        private final float mDensity = getResources().getDisplayMetrics().density;
        // extra spacing added while the spacing type is 1
        private final int mAdditionaSpacingWidth = (int) (100 * mDensity);

        @Override
        public void onSettingChanged(int key, int value) {
            switch (key) {
                case R.id.prefSpacingWidth:
                    // Spacing type 1 carries the extra width on top of the chosen value, so both
                    // cases add it here as well.
                    int newSpacingWidth = viewActionsContentView.getSpacingType() == 1 ? ((int) (value * mDensity) + mAdditionaSpacingWidth) : ((int) (value * mDensity));
                    viewActionsContentView.setSpacingWidth(newSpacingWidth);
                    break;

                case R.id.prefSpacingActionsWidth:
                    viewActionsContentView.setActionsSpacingWidth((int) (value * mDensity));
                    break;

                case R.id.prefSpacingType:
                    // Setting the same type again returns early; otherwise the extra width would
                    // be added or removed a second time.
                    if (viewActionsContentView.getSpacingType() == value) {
                        return;
                    }
                    // prev prefSpacingWidth
                    int prevSpacingWidth = viewActionsContentView.getSpacingWidth();
                    if (value == 1) {
                        viewActionsContentView.setSpacingWidth(prevSpacingWidth + mAdditionaSpacingWidth);
                    } else if (value == 0){
                        viewActionsContentView.setSpacingWidth(prevSpacingWidth - mAdditionaSpacingWidth);
                    }
                    viewActionsContentView.setSpacingType(value);
                    break;

                case R.id.prefFlingDuration:
                    viewActionsContentView.setFlingDuration(value);
                    break;

                case R.id.prefSwipingEdgeWidth:
                    viewActionsContentView.setSwipingEdgeWidth(value);
                    break;

                case R.id.prefSwipingType:
                    viewActionsContentView.setSwipingType(value);
                    break;

                case R.id.prefFadeType:
                    viewActionsContentView.setFadeType(value);
                    break;

                case R.id.prefFadeMaxValue:
                    viewActionsContentView.setFadeValue(value);
                    break;

                case R.id.prefShowShadow:
                    // Any value other than 1 hides the shadow.
                    viewActionsContentView.setShadowVisible(value == 1);
                    break;
            }
        }
    }

}
