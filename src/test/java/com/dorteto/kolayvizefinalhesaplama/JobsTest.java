/*
 * Drives the app's three screens under Robolectric and checks what each one shows or starts. Each
 * test seeds or reads the preferences file that holds the two weights, opens an activity, types
 * into its fields and clicks buttons. It then checks texts, field errors, the result image, toasts
 * and the next started activity. Every click and dialog answer idles the main looper so that work
 * posted by the app runs before the asserts. Preferences persist between activities within a test,
 * so saved weights reach every screen opened after the save.
 */
package com.dorteto.kolayvizefinalhesaplama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of ../shared/JOBS.md, driven through the real layouts, buttons and preferences. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The file name must match the one the activities read, or save would be invisible to them and
     * the weight-dependent asserts would fail.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.example.kolayvizefinalhesaplama", Context.MODE_PRIVATE);
    }

    private void save(int vize, int fınal) {
        // commit writes synchronously, so the weights are stored before the next activity opens
        // and reads them.
        prefs().edit().putInt("kayitvize", vize).putInt("kayitfinal", fınal).commit();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup runs create, start and resume, so views and click listeners exist before any
        // typing.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Click handlers may post work such as dialogs, starts or toasts; idling runs it before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void calculate(Activity calculator, String vize, String fınal) {
        type(calculator, R.id.vize, vize);
        type(calculator, R.id.fınal, fınal);
        click(calculator, R.id.hesapla);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // getError gives null when no error is set, so both outcomes compare directly against the
        // expected String or null.
        return error == null ? null : error.toString();
    }

    private static int image(Activity activity) {
        // The drawable's source resource id is compared with R.drawable ids, which shows which
        // stage picture is displayed.
        return shadowOf(((ImageView) activity.findViewById(R.id.asama1)).getDrawable()).getCreatedFromResId();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees only a later
        // start or null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Clicks a button of the most recent dialog, such as BUTTON_POSITIVE, so a dialog must already
     * be showing.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashOpensCalculatorOnlyWhenWeightsAddUpTo100() {
        Main2Activity splash = open(Main2Activity.class);
        // Advancing the clock 2 s lets the splash's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With nothing saved, the splash is expected to send the user to the weights screen.
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        // 40 + 60 = 100, so the splash should now start the calculator instead.
        save(40, 60);
        ActivityController<Main2Activity> left = Robolectric.buildActivity(Main2Activity.class).setup();
        // A full lifecycle round trip before the delay; the null check below shows that resuming
        // again does not queue a second start.
        left.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Main3Activity.class.getName(), started(left.get()));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void savedWeightsAreStoredAndShownAgain() {
        MainActivity weights = open(MainActivity.class);
        type(weights, R.id.vizeyüzde, "40");
        type(weights, R.id.finalyüzde, "60");
        click(weights, R.id.kaydet);
        assertEquals(40, prefs().getInt("kayitvize", 0));
        assertEquals(60, prefs().getInt("kayitfinal", 0));

        weights = open(MainActivity.class);
        assertEquals("40", text(weights, R.id.vizeyüzde));
        assertEquals("60", text(weights, R.id.finalyüzde));
        // Reopening should prefill both fields from preferences and report the saved status.
        assertEquals("Durum : Kaydedildi Aşağıdan \nHesaplama yerine geçebilirsiniz.", text(weights, R.id.sonuc));
    }

    @Test
    public void weightsThatDoNotAddUpTo100MarkTheLargerFieldAndAreNotSaved() {
        // Each row holds the midterm weight, the final weight, the expected midterm error and the
        // expected final error. For 70 + 50 = 120 the midterm field is marked, for 30 + 40 = 70
        // the final field is marked, and an empty midterm gets the empty-value message.
        String[][] cases = {
            {"70", "50", "Toplamları 100 den düşük olmak zorunda", null},
            {"30", "40", null, "Toplamları 100 olmak zorunda"},
            {"", "60", "HENÜZ BİR DEĞER GİRMEDİN", null},
        };
        for (String[] c : cases) {
            MainActivity weights = open(MainActivity.class);
            type(weights, R.id.vizeyüzde, c[0]);
            type(weights, R.id.finalyüzde, c[1]);
            click(weights, R.id.kaydet);
            assertEquals(c[2], error(weights, R.id.vizeyüzde));
            assertEquals(c[3], error(weights, R.id.finalyüzde));
        }
        // None of the rejected inputs may write anything to preferences.
        assertEquals(0, prefs().getAll().size());
    }

    @Test
    public void calculatorGivesAverageLetterAndImage() {
        save(40, 60);
        ActivityController<Main3Activity> controller = Robolectric.buildActivity(Main3Activity.class).setup();
        Main3Activity calculator = controller.get();
        // 70 × 0.4 + 80 × 0.6 = 28 + 48 = 76, which maps to BA and asama4.
        calculate(calculator, "70", "80");
        assertEquals("ORTALAMA : 76 HARF NOTU : BA", text(calculator, R.id.sonuc));
        assertEquals(R.drawable.asama4, image(calculator));
        calculate(calculator, "84", "84");
        assertEquals("ORTALAMA : 84 HARF NOTU : AA", text(calculator, R.id.sonuc));

        // The weights change while the activity is stopped. The result 70 × 0 + 80 × 1 = 80 (AB)
        // shows the calculator reads the weights again on resume.
        controller.pause().stop();
        save(0, 100);
        controller.restart().resume();
        calculate(calculator, "70", "80");
        assertEquals("ORTALAMA : 80 HARF NOTU : AB", text(calculator, R.id.sonuc));
    }

    @Test
    public void eachBandHasItsLetterAndImage() {
        // Weights of 0 and 100 make the average equal the final grade, so each row's number is the
        // exact average shown.
        save(0, 100);
        // Each row holds an average, its letter and its image resource. 33 and 32 sit on either
        // side of the change from DD to FF.
        Object[][] bands = {
            {84, "AA", R.drawable.asama2}, {77, "AB", R.drawable.asama4}, {71, "BA", R.drawable.asama4},
            {66, "BB", R.drawable.asama4}, {61, "BC", R.drawable.asama4}, {56, "CB", R.drawable.asama4},
            {50, "CC", R.drawable.asama4}, {46, "CD", R.drawable.asama3}, {40, "DC", R.drawable.asama5},
            {33, "DD", R.drawable.asama5}, {32, "FF", R.drawable.asama5},
        };
        Main3Activity calculator = open(Main3Activity.class);
        for (Object[] band : bands) {
            calculate(calculator, "0", band[0].toString());
            assertEquals("ORTALAMA : " + band[0] + " HARF NOTU : " + band[1], text(calculator, R.id.sonuc));
            assertEquals(band[2], image(calculator));
        }
    }

    @Test
    public void calculatorRefusesMissingOrOutOfRangeInput() {
        save(40, 60);
        Main3Activity calculator = open(Main3Activity.class);
        // Nothing has been typed, so both fields should be flagged as empty.
        click(calculator, R.id.hesapla);
        assertEquals("EKSİK YADA HATALI GİRİŞ", text(calculator, R.id.sonuc));
        assertEquals("Boş bırakamazsınız", error(calculator, R.id.vize));
        assertEquals("Boş bırakamazsınız", error(calculator, R.id.fınal));

        calculate(calculator, "101", "50");
        assertEquals("Not aralığı (0-100) olmalıdır", text(calculator, R.id.sonuc));
        assertEquals("Vize notu 100'den büyük olamaz", error(calculator, R.id.vize));

        calculate(calculator, "50", "101");
        assertEquals("Final notu 100'den büyük olamaz", error(calculator, R.id.fınal));

        // The weights screen refuses 60 + 60, so save writes it directly to test the calculator's
        // own check on the total.
        save(60, 60);
        calculator = open(Main3Activity.class);
        calculate(calculator, "50", "50");
        assertEquals("Etkilerin toplamları 100'den\nbüyük olamaz", text(calculator, R.id.sonuc));
    }

    @Test
    public void clearEmptiesOnlyAfterEvet() {
        save(40, 60);
        Main3Activity calculator = open(Main3Activity.class);
        calculate(calculator, "90", "90");

        // Clearing asks for confirmation. Answering no must keep the inputs, and answering yes
        // resets the fields, the text and the first stage image.
        click(calculator, R.id.temizle);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("TEMİZLENEMEDİ", ShadowToast.getTextOfLatestToast());
        assertEquals("90", text(calculator, R.id.vize));

        click(calculator, R.id.temizle);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("TEMİZLENDİ", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(calculator, R.id.vize));
        assertEquals("", text(calculator, R.id.fınal));
        assertEquals("ORTALAMA : 0", text(calculator, R.id.sonuc));
        assertEquals(R.drawable.asama1, image(calculator));
    }

    @Test
    public void eachScreenOpensTheOther() {
        MainActivity weights = open(MainActivity.class);
        // Both buttons should start the other screen whether or not weights are stored.
        click(weights, R.id.btnhesap);
        assertEquals(Main3Activity.class.getName(), started(weights));

        Main3Activity calculator = open(Main3Activity.class);
        click(calculator, R.id.btnayar);
        assertEquals(MainActivity.class.getName(), started(calculator));
    }
}
