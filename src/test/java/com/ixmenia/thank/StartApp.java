package com.ixmenia.thank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmenia.thank.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.ThankServer;

/**
 * The start example: does the host's part and no more. It starts the server replacement and an
 * MQTT broker, points the app's settings at them, launches the app as Android would (ThankApp, then
 * the launcher InitActivity, with the permissions it asks for granted) and runs the main looper
 * until ThankMainActivity shows; then it prints the texts on the screen and saves a screenshot.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	static final int BROKER_PORT = 1883;
	private static Process broker;

	/** Starts the server replacement (once) and the broker (when none runs), and sets the app's settings. */
	public static void startBackends() {
		// ButterKnife ignores clicks until a posted runnable runs; one dropped with a failed test's
		// looper would leave the clicks of the tests after it ignored.
		try {
			java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		if (ThankServer.port() <= 0) {
			if (!listening(BROKER_PORT)) {
				try {
					broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(BROKER_PORT)).inheritIO().start();
					Runtime.getRuntime().addShutdownHook(new Thread(() -> broker.destroy()));
				} catch (Exception e) {
					throw new IllegalStateException("mosquitto is needed (apt-get install mosquitto)", e);
				}
				waitFor(() -> listening(BROKER_PORT));
			}
			System.setProperty("thank.mqtt_url", "tcp://127.0.0.1:" + BROKER_PORT);
			try {
				ThankServer.start(0);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("thank.base_url", "http://127.0.0.1:" + ThankServer.port() + "/ybxqInterface/");
	}

	static boolean listening(int port) {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", port), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper until the condition holds (requests run on their own threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper for a while, so that the requests under way can finish. */
	public static void settle() {
		long end = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Waits for the next activity the app starts, checks its class and creates it. */
	public static <T extends Activity> T next(Class<T> cls) {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		if (!cls.getName().equals(started[0].getComponent().getClassName())) {
			throw new AssertionError("started " + started[0].getComponent().getClassName());
		}
		return Robolectric.buildActivity(cls, started[0]).setup().get();
	}

	/** Launches the app: InitActivity, through the guide on a first launch, to the main screen. */
	public static ThankMainActivity launch() {
		startBackends();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.ANDROID_M_PERMISSIONS);
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		android.support.v4.view.ViewPager guide = init.findViewById(R.id.vp_guide);
		waitFor(() -> true);
		if (guide.getVisibility() == View.VISIBLE && guide.getAdapter() != null) {
			// a first launch shows the guide; paging to the last page goes on
			guide.setCurrentItem(guide.getAdapter().getCount() - 1);
		}
		return next(ThankMainActivity.class);
	}

	/** The texts of the visible views, in tree order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		if (v.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	/** The first shown view in tree order that passes the test. */
	public static View find(View v, Predicate<View> test) {
		if (v.isShown() && test.test(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first shown TextView in tree order with the text. */
	public static View view(View root, String text) {
		return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
	}

	/** The list row holding v. */
	public static View row(View v) {
		while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	static void screenshot(View root, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void start() throws Exception {
		ThankMainActivity main = launch();
		View root = main.getWindow().getDecorView();
		settle();
		System.out.println("== The main screen shows:");
		for (String text : texts(root)) {
			System.out.println("  " + text);
		}
		screenshot(root, new File("target/start-screen.png"));
		System.out.println("== Screenshot: target/start-screen.png");
	}
}
