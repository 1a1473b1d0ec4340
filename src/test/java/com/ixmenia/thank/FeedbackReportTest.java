/*
 * Drives two submission screens through their action-bar button. Feedback is reached from My, then
 * More, and reporting is reached from an item's detail screen. Each test first submits invalid
 * input and checks that the toast appears and the screen stays open, then submits valid input and
 * waits for the screen to finish with its success toast.
 */
package com.ixmenia.thank;

import static com.ixmenia.thank.StartApp.row;
import static com.ixmenia.thank.StartApp.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 19: feedback from More, and reporting an item from its detail with a picked reason. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReportTest {

	@Test
	public void feedbackFromMoreRefusesBlankTextThenSendsIt() {
		Backend.signInHere("13190000001");
		ThankMainActivity main = StartApp.launch();
		main.findViewById(R.id.fl_my).performClick();
		StartApp.waitFor(() -> main.findViewById(R.id.tv_more) != null && main.findViewById(R.id.tv_more).isShown());
		main.findViewById(R.id.tv_more).performClick();
		MoreActivity more = StartApp.next(MoreActivity.class);
		more.findViewById(R.id.tv_feedback).performClick();
		FeedbackActivity feedback = StartApp.next(FeedbackActivity.class);
		EditText text = feedback.findViewById(R.id.et_feedback);
		TextView count = feedback.findViewById(R.id.tv_font_count);

		// Text made only of spaces is expected to count as blank.
		text.setText("   ");
		feedback.findViewById(R.id.tv_action_bar_right).performClick();
		StartApp.settle();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		text.setText("搜索能不能按距离排序");
		// The counter shows the typed length over the limit from resources. The text has 10
		// characters, so it reads "10/" followed by that limit.
		assertEquals("10/" + feedback.getResources().getInteger(R.integer.length_et_feedback), count.getText().toString());
		feedback.findViewById(R.id.tv_action_bar_right).performClick();
		StartApp.waitFor(feedback::isFinishing);
		assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportAnItemNeedsAReasonThenSendsThePickedOne() {
		// The item is published by another user, so the signed-in user sees it on the home list
		// and can report it.
		Backend.publish(Backend.signUp("13190000011"), "十九号的旧书架");
		Backend.signInHere("13190000012");
		ThankMainActivity main = StartApp.launch();
		View home = main.getWindow().getDecorView();
		StartApp.waitFor(() -> view(home, "十九号的旧书架") != null);
		row(view(home, "十九号的旧书架")).performClick();
		ItemDetailActivity detail = StartApp.next(ItemDetailActivity.class);
		StartApp.waitFor(() -> detail.findViewById(R.id.tv_report) != null && detail.findViewById(R.id.tv_report).isShown());
		detail.findViewById(R.id.tv_report).performClick();
		ReportActivity report = StartApp.next(ReportActivity.class);
		View root = report.getWindow().getDecorView();

		// Pressed before any reason is picked.
		report.findViewById(R.id.tv_action_bar_right).performClick();
		assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
		assertFalse(report.isFinishing());

		// Time on the main looper is advanced around the tap, so the reason list can be laid out
		// and the check can be applied before it is asserted.
		frame();
		row(view(root, "欺诈骗钱")).performClick();
		frame();
		assertTrue(((android.widget.RadioButton) view(root, "欺诈骗钱")).isChecked());
		report.findViewById(R.id.tv_action_bar_right).performClick();
		StartApp.waitFor(report::isFinishing);
		assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
		// Besides finishing, the report screen returns RESULT_OK to whichever screen opened it.
		assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
	}

	private static void frame() {
		// Runs whatever is due on the main looper within the next 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
