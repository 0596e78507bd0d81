/*
 * Robolectric tests pay off a driver's debt from DebitOffActivity by three routes: the wallet, a
 * bank transfer with an uploaded receipt, and an OTP phone-wallet flow. Each test starts with
 * debtScreen, which logs a driver in, sets its debt and wallet in the stubbed backend state, opens
 * the screen and keeps the driver in d for later assertions. The nested Gallery provider stands in
 * for the picker's content source, so a receipt can be chosen through the real GET_CONTENT result
 * path. Helpers such as login, loaded, tapRow, toast, answerDialog and s() come from
 * WalletTestSupport.
 */
package com.garvavia.nagezdriver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.EditText;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.features.banks.BanksActivity;
import com.garvavia.nagezdriver.features.payBill.PayingBillActivity;
import com.garvavia.nagezdriver.featuresV2.debtOff.DebitOffActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import stub.backend.State;

public class DebtJobsTest extends WalletTestSupport {

    /**
     * This is the backend's own driver object, so changes made to it here are what the screens
     * see, and changes made by the screens can be asserted on it.
     */
    private State.Driver d;

    /**
     * The debt is passed as shouldPayAmount and must appear formatted as a float. For example, 25
     * shows as "25.0" followed by the currency string.
     */
    private DebitOffActivity debtScreen(String phone, float debt, float wallet) {
        d = login(phone);
        d.debt = debt;
        d.wallet = wallet;
        DebitOffActivity a = Robolectric.buildActivity(DebitOffActivity.class,
                new Intent().putExtra("shouldPayAmount", debt)).setup().get();
        loaded(a);
        assertEquals(debt + " " + a.getString(R.string.sar), text(a, R.id.tvValue));
        return a;
    }

    /**
     * Selects a payment row by its label, then presses pay.
     */
    private static void pay(DebitOffActivity a, String method) {
        tapRow(a.findViewById(R.id.rvPaymentType), method);
        click(a, R.id.btnPay);
    }

    @Test
    public void noMethodChosenIsRefusedAndTheWalletPaysOnlyWhenItHoldsTheDebt() {
        DebitOffActivity a = debtScreen("0551120001", 25, 10);
        // Pressing pay before any method is chosen must only show a toast.
        click(a, R.id.btnPay);
        toast("أختر وسيلة الدفع أولا");

        // A wallet of 10 cannot cover a debt of 25, so the debt stays untouched.
        pay(a, "المحفظة");
        toast("رصيد المحفظة غير كافٍ لسداد المديونية");
        assertEquals(25f, d.debt, 0);

        d.wallet = 30;
        // The wallet row stays selected, so pressing pay again now succeeds: the debt drops to 0,
        // the wallet goes from 30 to 5, and the screen finishes.
        click(a, R.id.btnPay);
        toast(a.getString(R.string.success));
        assertTrue(a.isFinishing());
        assertEquals(0f, d.debt, 0);
        assertEquals(5f, d.wallet, 0);
    }

    /** A device's gallery app: serves one JPEG with its display name. */
    public static class Gallery extends ContentProvider {
        /** The descriptor handed out last. */
        static ParcelFileDescriptor opened;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Each call writes a fresh 40x30 JPEG at quality 90 into the cache and hands out a
            // read-only descriptor for it. The descriptor is kept in opened so the test can check
            // afterwards that the app closed it. The IOException is rethrown as
            // FileNotFoundException because that is the only checked exception openFile declares.
            File jpeg = new File(getContext().getCacheDir(), "gallery.jpg");
            try (FileOutputStream out = new FileOutputStream(jpeg)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            return opened = ParcelFileDescriptor.open(jpeg, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded. insert, delete and update do nothing
            // because the screens only read from it.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The receipt from the gallery: the chooser's second item, then the gallery app's answer. */
    private static void receipt(Activity bill, Uri uri) {
        // viewCarBack opens a chooser dialog, and item 1 is expected to start the gallery picker.
        // Idling lets that start be recorded before it is read.
        click(bill, R.id.viewCarBack);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(bill).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picked URI is returned as RESULT_OK, and the second idle lets the screen process it
        // before the caller continues.
        shadowOf(bill).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void bankTransferSendsTheReceiptOfTheChosenBankForReview() throws Exception {
        DebitOffActivity a = debtScreen("0551120002", 25, 0);
        pay(a, "تحويل بنكي");
        Activity banks = next(a);
        assertEquals(BanksActivity.class, banks.getClass());
        loaded(banks);
        tapRow(banks.findViewById(R.id.rvBanks), "مصرف الراجحي");
        Activity bill = next(banks);
        assertEquals(PayingBillActivity.class, bill.getClass());
        ((EditText) bill.findViewById(R.id.etAmount)).setText("25");
        ((EditText) bill.findViewById(R.id.etBankName)).setText("مصرف الراجحي");
        ((EditText) bill.findViewById(R.id.etUserName)).setText("عبدالله");
        click(bill, R.id.btnSend);
        // Sending before any receipt has been picked must be refused with the select_image toast.
        toast(bill.getString(R.string.select_image));

        Robolectric.setupContentProvider(Gallery.class, "gallery");
        receipt(bill, Uri.parse("content://gallery/receipt.jpg"));
        assertFalse("the picked file is left open", Gallery.opened.getFileDescriptor().valid());
        // a second receipt that cannot be copied (a file:// answer has no display name): the first one is not sent for it
        receipt(bill, Uri.fromFile(new File(bill.getCacheDir(), "gallery.jpg")));
        // Clearing the toasts ensures that the check below sees only the toast from this send
        // attempt.
        ShadowToast.reset();
        click(bill, R.id.btnSend);
        // After the failed second pick, sending is refused again, so the earlier good receipt no
        // longer counts.
        toast(bill.getString(R.string.select_image));
        receipt(bill, Uri.parse("content://gallery/receipt.jpg"));

        click(bill, R.id.btnSend);
        toast("تم إرسال الإيصال وسيتم مراجعته");
        assertTrue(bill.isFinishing());
        State.Bill sent = s().bills.get(0);
        // The bank tapped in the list must be stored with id 2. The debt stays at 25 and approved
        // stays false because a transfer only awaits review.
        assertEquals(2, sent.bankId);
        assertEquals(25f, sent.amount, 0);
        assertEquals("عبدالله", sent.userName);
        assertTrue(sent.file.startsWith("/uploads/"));
        assertFalse(sent.approved);
        assertEquals(25f, d.debt, 0);
    }

    @Test
    public void stcPayRegistersTheNumberFirstThenAsksTheOtpWhichAnswersUnpaid() {
        DebitOffActivity a = debtScreen("0551120003", 25, 0);
        pay(a, "STC Pay");
        // A driver with no registered number is first asked for one. The OTP that follows is the
        // code the backend generated for that number.
        answerDialog(R.id.etStcPhone, "0551234567");
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        answerDialog(R.id.etOtp, s().smsCodes.get("0551234567"));
        toast("تم التحديث بنجاح");
        assertEquals("0551234567", d.stcNumber);

        loaded(a);
        pay(a, "STC Pay");
        // The second attempt must create exactly one backend payment for the operation "debt" and
        // open an OTP dialog for it.
        idleUntil(() -> s().payments.size() == 1 && ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        State.Payment p = s().payments.get(0);
        assertEquals("debt", p.operation);
        // Entering that payment's OTP gets an unpaid answer, so the screen stays open and the debt
        // remains 25.
        answerDialog(R.id.etOtp, p.otp);
        toast("لم تتم عملية الدفع");
        assertFalse(p.paid);
        assertFalse(a.isFinishing());
        assertEquals(25f, d.debt, 0);
    }
}
