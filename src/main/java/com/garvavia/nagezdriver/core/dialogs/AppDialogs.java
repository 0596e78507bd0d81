/*
 * Static builders for the app's modal dialogs, each inflating its own layout into a transparent,
 * untitled Dialog, wiring its buttons to a caller's callback and showing it before returning it.
 * Phone and code entry dialogs check their EditText through ValidationLayer and only dismiss and
 * report the text once that check passes. Message dialogs report button taps through
 * whenActionClicked. The invoice dialog keeps the picked image's saved path in shared state
 * between its pick handler and its OK handler, and it reports an amount and a path through
 * whenInvoiceCreated.
 */
package com.garvavia.nagezdriver.core.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.Paths;
import com.garvavia.nagezdriver.core.layers.NumbersLayer;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.iceteck.silicompressorr.SiliCompressor;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.enums.EPickType;

import java.io.File;

public class AppDialogs {

    /**
     * The dialog stays open while validatePhone fails; on success it is dismissed first and then
     * the typed text is handed to the callback.
     */
    public static Dialog updateStcNumber(Activity activity, onEnterPhone onEnterPhone) {
        final Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_update_stc);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        EditText etStcPhone = dialog.findViewById(R.id.etStcPhone);
        btnUpdate.setOnClickListener(view -> {
            if (ValidationLayer.validatePhone(etStcPhone)) {
                dialog.dismiss();
                onEnterPhone.onEnterPhone(etStcPhone.getText().toString());
            }

        });
        dialog.show();
        return dialog;
    }

    /**
     * Same flow as updateStcNumber, but it only requires the etOtp field to be non-empty according
     * to validateEmpty.
     */
    public static Dialog confirmStcOtp(Activity activity, onEnterPhone onEnterPhone) {
        final Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_stc_otp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        EditText etOtp = dialog.findViewById(R.id.etOtp);
        btnUpdate.setOnClickListener(view -> {
            if (ValidationLayer.validateEmpty(etOtp)) {
                dialog.dismiss();
                onEnterPhone.onEnterPhone(etOtp.getText().toString());
            }

        });
        dialog.show();
        return dialog;
    }

    /**
     * Uses its own layout but the same etOtp id and empty check as confirmStcOtp, and it passes
     * the entered text to onEnterPhone.
     */
    public static Dialog confirmStcPhoneNumber(Activity activity, onEnterPhone onEnterPhone) {
        final Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_stc_confirm_phone);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        EditText etOtp = dialog.findViewById(R.id.etOtp);
        btnUpdate.setOnClickListener(view -> {
            if (ValidationLayer.validateEmpty(etOtp)) {
                dialog.dismiss();
                onEnterPhone.onEnterPhone(etOtp.getText().toString());
            }

        });
        dialog.show();
        return dialog;
    }


    /**
     * Accept calls onOk and Refuse calls onCancel, each after dismissing. Closing by back or an
     * outside tap calls neither, since the dialog is cancelable.
     */
    public static Dialog confirmYesOrNo(Activity activity, String message, whenActionClicked listener) {
        final Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_message_yes_no);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Button btnAccept = dialog.findViewById(R.id.btnAccept);
        Button btnRefuse = dialog.findViewById(R.id.btnRefuse);
        TextView tvInfo = dialog.findViewById(R.id.tvInfo);
        tvInfo.setText(message);
        btnAccept.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onOk();
        });
        btnRefuse.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onCancel();
        });
        dialog.show();
        return dialog;
    }


    /**
     * It cannot be cancelled, and the button never dismisses it, so it stays on screen until the
     * caller dismisses the returned Dialog.
     */
    public static Dialog forcingUpdate(Activity activity, whenActionClicked listener) {
        final Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_force_update);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update button calls onOk; onCancel is never called.
                listener.onOk();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * A null btnText keeps the button label from the layout. OK calls onOk before dismissing, and
     * Cancel only dismisses.
     */
    public static Dialog notificationsPopUp(Activity activity, String msg, String btnText, whenActionClicked listener) {
        final Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_notification_pop);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        if (btnText != null) {
            btnOk.setText(btnText);
        }
        btnOk.setOnClickListener(v -> {
            listener.onOk();
            dialog.dismiss();
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        dialog.show();
        return dialog;
    }

    /**
     * Shares the notification layout but hides Cancel, so with cancelling turned off the OK
     * button, which calls onOk, is the only way to close it.
     */
    public static Dialog confirmArrive(Activity activity, String msg, String btnText, whenActionClicked onOk) {
        final Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_notification_pop);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        if (btnText != null) {
            btnOk.setText(btnText);
        }
        btnOk.setOnClickListener(v -> {
            onOk.onOk();
            dialog.dismiss();
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setVisibility(View.GONE);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        dialog.show();
        return dialog;
    }

    /**
     * Both buttons call their callback before dismissing, so onOk and onCancel run while the
     * dialog is still showing.
     */
    public static Dialog ratingApp(Activity activity, whenActionClicked onRated) {
        final Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rate_app);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRated.onOk();
                dialog.dismiss();
            }
        });
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRated.onCancel();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * total is formatted into the alert_chat_start string resource.
     */
    public static Dialog chatAlertDialog(AppCompatActivity activity, int total, whenActionClicked listener) {
        final Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_chat_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvAlert = dialog.findViewById(R.id.tvAlertText);
        tvAlert.setText(activity.getString(R.string.alert_chat_start, total));
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(view -> {
            // listener may be null here, unlike the other dialogs, which call their callbacks
            // without a check.
            if (listener != null)
                listener.onOk();
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }


    /**
     * Full-screen dialog that collects an invoice image and amount; Cancel only dismisses and
     * calls no listener method.
     */
    public static Dialog createInvoiceDialog(AppCompatActivity activity, whenInvoiceCreated listener) {
        // Camera captures are compressed into this folder under the public Pictures directory.
        final String imageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/nagez/images";
        final Dialog dialog = new Dialog(activity, R.style.dialogStyleFull);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_chat_invoice);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // A one-element array acts as a mutable holder, because the lambdas can only capture
        // effectively final locals; the pick handler writes the path and the OK handler reads it.
        final String[] path = new String[1];
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        View viewSelectImage = dialog.findViewById(R.id.viewSelectImage);
        View viewImage = dialog.findViewById(R.id.viewImageHolder);
        ImageView ivImageHolder = dialog.findViewById(R.id.ivImage);
        EditText etValue = dialog.findViewById(R.id.etValue);
        btnCancel.setOnClickListener(view -> dialog.dismiss());

        viewSelectImage.setOnClickListener(v -> {
            PickImageDialog.build(new PickSetup()).
                    setOnPickResult(r -> {
                        // The placeholder view is hidden and the bitmap is shown as soon as a pick
                        // arrives, even if saving it fails below.
                        viewImage.setVisibility(View.GONE);
                        ivImageHolder.setImageBitmap(r.getBitmap());
                        try {
                            // Camera results are compressed from their path, while other picks are
                            // copied from their Uri through Paths.copyFileToPath; either way
                            // path[0] ends up holding the saved file's path.
                            if (r.getPickType() == EPickType.CAMERA) {
                                path[0] = SiliCompressor.with(activity)
                                        .compress(r.getPath(), new File(imageDir));
                            } else {
                                path[0] = Paths.copyFileToPath(activity, r.getUri());

                            }

                        } catch (Exception e) {
                            // No earlier image's path is kept for this one, and the user is told.
                            path[0] = null;
                            Toast.makeText(activity, R.string.there_re_something_wrong, Toast.LENGTH_SHORT).show();
                        }
                    }).show(activity);
        });

        // Checks run in order: an image path is required first, then a non-empty amount, and any
        // failure leaves the dialog open.
        btnOk.setOnClickListener(view -> {
            if (path[0] == null || path[0].isEmpty()) {
                Toast.makeText(activity, R.string.select_image, Toast.LENGTH_SHORT).show();
            } else {
                if (ValidationLayer.validateEmpty(etValue)) {
                    try {
                        // The text passes through NumbersLayer.wrapToEnglish before parsing. For
                        // example "12.5" gives 12.5f, while text that fails to parse throws, which
                        // the catch turns into a toast, and the dialog is not dismissed.
                        float invoice = Float.parseFloat(NumbersLayer.wrapToEnglish(etValue.getText().toString()));
                        dialog.dismiss();
                        listener.onOk(invoice, path[0]);
                    } catch (Exception e) {
                        Toast.makeText(activity, R.string.there_re_something_wrong, Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });


        dialog.show();
        return dialog;
    }

    /**
     * Receives the entered text; the two code dialogs pass the code through this same method.
     */
    public interface onEnterPhone {
        void onEnterPhone(String phone);
    }

    /**
     * onOk receives the parsed amount and the saved image path.
     */
    public interface whenInvoiceCreated {
        void onOk(float totalCost, String path);

        void onCancel();
    }

    /**
     * In this file onCancel is called only by the Refuse button in confirmYesOrNo and the Cancel
     * button in ratingApp.
     */
    public interface whenActionClicked {
        void onOk();

        void onCancel();
    }
}
