/*
 * Runs a timed test over the questions of one category and scores it. onCreateView looks for a
 * Bundle stored under Intent.EXTRA_INTENT on the host activity's intent, reads "cate" and
 * "percent" from it, loads the questions into arr through GetFov, and starts a ten-minute
 * countdown. Answer taps come back through requestupdate(position, type), which marks one of a
 * question's three choices and refreshes the list. The test ends on a confirmed finish tap or when
 * the timer runs out. Both paths redisplay arr with a new adapter whose last flag is true, stop
 * and clear the shared timer, score arr, and store the percentage when it beats the stored one.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import com.facebook.IPresener;
import com.facebook.IViewMain;

import dorlefen.dev.adapter.GrammarTestAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.GrammarVO;

import java.util.ArrayList;
import java.util.List;

public class GrammarTestActivity extends Fragment implements IViewMain {
	private Activity activity;
	private IPresener presener;
	public static final String TAG = GrammarTestActivity.class.getSimpleName();
	private static final String GRAMMARTEST_SCHEME = "grammartest";
	private static final String GRAMMARTEST_AUTHORITY = "grammartest";
	/**
	 * Made of a scheme and an authority only; MainGrammarTest hands it to
	 * MainActivity.updateContent to open this fragment.
	 */
	public static final Uri GRAMMARTEST_URI = new Uri.Builder()
			.scheme(GRAMMARTEST_SCHEME).authority(GRAMMARTEST_AUTHORITY)
			.build();

	ListView lv, lv1;
	/**
	 * GetFov replaces this list, requestupdate edits its entries, and both scoring methods read
	 * it.
	 */
	private List<GrammarVO> arr;
	boolean loadingMore = false;

	ImageView ivStartTest, ivNext;
	DBHelper db1;
	int intPosition = 0;
	private GrammarTestAdapter adapter = null;
	private TextView tvCountDown;
	// Start by setting the total time, in milliseconds
	long totalTimeCountInMilliseconds, timeBlinkInMilliseconds;
	/**
	 * Static, so it is shared by every instance. It is set to null once the test ends or its view
	 * is destroyed, and it stays null when no bundle was passed.
	 */
	public static CountDownTimer countdown;
	/**
	 * Toggled on each tick in the last 30 seconds, so the countdown text alternates between
	 * visible and invisible.
	 */
	boolean blink;
	int currentFirstVisibleItem;
	private RadioButton rb10, rb20;
	/**
	 * Used only as the denominator of the result text; getQuestion divides by arr.size() instead.
	 */
	private int numberquestion = 10;
	int count;
	/**
	 * id and currentpercent keep 0 when no bundle was passed.
	 */
	int id = 0;
	double currentpercent = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.grammar_test_activity,
				container, false);
		// Lifts thread checks, since createDataBase and the question query below run on the main
		// thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		activity = getActivity();
		presener = new IPresener(this);
		db1 = new DBHelper(activity);
		// A failure here is swallowed and setup goes on with db1 as constructed.
		try {
			db1.createDataBase();
		} catch (Exception e) {
			e.getMessage();
		}

		// 10 * 60 * 1000 gives 600000 ms of test time; the blink window is 30000 ms.
		totalTimeCountInMilliseconds = 10 * 60 * 1000;
		timeBlinkInMilliseconds = 30 * 1000;
		arr = new ArrayList<GrammarVO>();
		lv = (ListView) rootView.findViewById(R.id.listView1);
		ivNext = (ImageView) rootView.findViewById(R.id.ivNextQuestion);
		tvCountDown = (TextView) rootView.findViewById(R.id.tvCountDown);
		ivNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The count picks the prompt; with 3 unanswered it reads "You have 3 unfinished
				// questions.Are you sure?".
				int count_notcheck = getNumberNotCheck();
				String message = "";
				if (count_notcheck > 0) {
					message = "You have " + count_notcheck
							+ " unfinished questions.Are you sure?";
				} else {
					message = "Are you sure?";
				}
				new AlertDialog.Builder(getActivity())
						.setTitle("Finish Test")
						.setMessage(message.trim())
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// The same arr is shown again through an adapter built
										// with its last flag true.
										adapter = new GrammarTestAdapter(
												activity,
												R.layout.row_grammar_test,
												arr, presener, true);
										lv.setAdapter(adapter);

										// Stopping and nulling the timer here means onFinish will
										// not run for this test and onDestroyView finds nothing to
										// cancel.
										countdown.cancel();
										countdown = null;
										tvCountDown.setVisibility(View.GONE);
										tvCountDown.setText("");
										ivNext.setVisibility(View.GONE);
										String result = getQuestiontrue();
										double current = getQuestion();
										// For example, a stored 60.0 and a new 70.0 writes 70.0; a
										// new 50.0 leaves 60.0.
										if (current > currentpercent) {
											db1.updatePercent(id, current);
										}
										AlertDialog.Builder builder = new AlertDialog.Builder(
												getActivity());
										builder.setTitle("Result Test");
										builder.setMessage(result);
										builder.setNegativeButton("Cancel",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														// do nothing
													}
												});
										builder.show();
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).show();
			}
		});

		// MainGrammarTest puts this bundle on the activity's intent before opening the fragment;
		// without it no questions load and no timer starts.
		Bundle passedInBundle = getActivity().getIntent().getBundleExtra(
				Intent.EXTRA_INTENT);
		if (passedInBundle != null) {
			id = passedInBundle.getInt("cate");
			currentpercent = passedInBundle.getDouble("percent");
			GetFov(id);
			ivNext.setVisibility(View.VISIBLE);
			tvCountDown.setVisibility(View.VISIBLE);
			// Ticks every 500 ms, so in the last 30 seconds the text flips visibility twice a
			// second.
			countdown = new CountDownTimer(totalTimeCountInMilliseconds, 500) {
				@Override
				public void onTick(long timeLeftInMilliseconds) {
					// For example, 95500 ms left gives 95 seconds, shown as "01:35".
					long seconds = timeLeftInMilliseconds / 1000;
					if (timeLeftInMilliseconds < timeBlinkInMilliseconds) {
						// Blink for the last 30 seconds
						if (blink) {
							tvCountDown.setVisibility(View.VISIBLE);
							// if blink is true, textview will be visible
						} else {
							tvCountDown.setVisibility(View.INVISIBLE);
						}

						blink = !blink; // toggle
						// the boolean
					}
					tvCountDown.setText(String.format("%02d", seconds / 60)
							+ ":" + String.format("%02d", seconds % 60));
				}

				@Override
				public void onFinish() {

					// Same ending as the confirmed finish tap, reached when the ten minutes run
					// out.
					adapter = new GrammarTestAdapter(activity,
							R.layout.row_grammar_test, arr, presener, true);
					lv.setAdapter(adapter);

					countdown.cancel();
					countdown = null;
					tvCountDown.setVisibility(View.GONE);
					tvCountDown.setText("");
					ivNext.setVisibility(View.GONE);
					String result = getQuestiontrue();
					// As on the finish button, only a better score is written.
					double current = getQuestion();
					if (current > currentpercent) {
						db1.updatePercent(id, current);
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setTitle("Result Test");
					builder.setMessage(result);
					builder.show();
				}
			};
			countdown.start();
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A test left unfinished stops its timer with its view; a new view starts a new one.
		if (countdown != null) {
			countdown.cancel();
			countdown = null;
		}
	}

	/**
	 * A question counts as unanswered when none of its three choices is checked.
	 */
	public int getNumberNotCheck() {
		int count = 0;
		for (int i = 0; i < arr.size(); i++) {
			GrammarVO item = arr.get(i);
			if (!item.isChecked1() && !item.isChecked2() && !item.isChecked3()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Adds one for each checked choice whose score field S1, S2 or S3 equals 1. Setting one flag
	 * in requestupdate clears the other two.
	 */
	public String getQuestiontrue() {
		StringBuilder stringBuilder = new StringBuilder();
		int count = 0;
		for (int i = 0; i < arr.size(); i++) {
			GrammarVO item = arr.get(i);
			if (item.isChecked1()) {
				if (item.getS1() == 1) {
					count++;
				}
			}
			if (item.isChecked2()) {
				if (item.getS2() == 1) {
					count++;
				}
			}
			if (item.isChecked3()) {
				if (item.getS3() == 1) {
					count++;
				}
			}
		}
		// For example, 7 correct answers give "result :7/10".
		stringBuilder.append("result :" + count + "/" + numberquestion);
		return stringBuilder.toString();
	}

	/**
	 * Same correct count as getQuestiontrue, as a percentage of arr.size(): 7 of 20 gives 35.0. An
	 * empty arr gives 0f / 0f, which is NaN, and NaN is never greater than currentpercent, so
	 * nothing is written.
	 */
	public double getQuestion() {
		int count = 0;
		for (int i = 0; i < arr.size(); i++) {
			GrammarVO item = arr.get(i);
			if (item.isChecked1()) {
				if (item.getS1() == 1) {
					count++;
				}
			}
			if (item.isChecked2()) {
				if (item.getS2() == 1) {
					count++;
				}
			}
			if (item.isChecked3()) {
				if (item.getS3() == 1) {
					count++;
				}
			}
		}
		float firstNr = 0, secondNr = 0;
		// The int-to-string-to-float round trips just turn both counts into floats, so the
		// division is not integer division.
		firstNr = Float.parseFloat(count + "");
		secondNr = Float.parseFloat(arr.size() + "");
		float ans;
		ans = firstNr / secondNr;
		ans = ans * 100;
		return ans;
	}

	public void FinishTest() {

	}

	@Override
	public void requestupdate(int position) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A request started through the support Fragment API carries the fragment's index in its
		// upper 16 bits and goes to super. Other codes are ignored here.
		if ((requestCode >> 16) != 0) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}

	}

	/**
	 * Loads the category's questions into arr. On an exception it logs the message and keeps the
	 * current list. The adapter, with its last flag false, is set only when at least one question
	 * came back.
	 */
	public void GetFov(int categoryID) {

		try {
			arr = db1.getGrammarTestByCate(categoryID);
		} catch (Exception e) {
			Log.i("category", e.getMessage());
		}
		if (arr.size() > 0) {
			adapter = new GrammarTestAdapter(activity,
					R.layout.row_grammar_test, arr, presener, false);
			lv.setAdapter(adapter);
		}

	}

	/**
	 * Hides the keyboard for the view holding focus in activity, passing inMode as the hide flags;
	 * getCurrentFocus must return a view.
	 */
	public static void hideSoftKeyboard(Activity activity, int inMode) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), inMode);
	}

	/**
	 * Types 1, 2 and 3 check that choice and clear the other two; any other type leaves the flags
	 * as they were. Any exception, such as a bad position, is caught and ignored.
	 */
	@Override
	public void requestupdate(int position, int type) {
		try {
			GrammarVO vo = arr.get(position);
			if (type == 1) {

				vo.setChecked1(true);
				vo.setChecked2(false);
				vo.setChecked3(false);
			}
			if (type == 2) {
				vo.setChecked1(false);
				vo.setChecked2(true);
				vo.setChecked3(false);
			}
			if (type == 3) {
				vo.setChecked1(false);
				vo.setChecked2(false);
				vo.setChecked3(true);
			}

			arr.set(position, vo);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {

		}

	}

	@Override
	public Context getAppContext() {
		// Returns the current host activity, read at call time.
		return this.getActivity();
	}

}
