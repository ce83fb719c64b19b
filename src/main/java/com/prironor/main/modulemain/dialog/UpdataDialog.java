/*
 * Shows a version-update prompt with a message, a new-version label, confirm and cancel buttons
 * and a close icon, and reports the user's choice to an optional OnCloseListener. The text, button
 * labels, version and forced flag are held in fields and copied into the views once, in onCreate,
 * so setters only take effect if they are called before the dialog is first shown. When the forced
 * flag is set, the cancel button is hidden and only confirm and the close icon remain. Confirm
 * reports true and leaves the dialog open; cancel and close report false and dismiss it.
 */
package com.prironor.main.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironor.main.modulemain.R;

/**
 * 版本更新对话框
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView mDialogCloseImg;
    private TextView mDialogMessageTv;
    private Button mDialogCancleBtn;
    private Button mDialogSureBtn;
    private String content;
    //dialog命名
    private String positiveName;
    private String negativeName;

    /**
     * Appended after the fixed label in the version text view; only the six-argument constructor
     * sets it.
     */
    private String mVersionCode;
    /**
     * When true, initView hides the cancel button; only the six-argument constructor sets it, so
     * every other constructor leaves it false.
     */
    private boolean mIsUpDate;

    private TextView mDialogVersionCodeTv;

    /**
     * 监听接口
     */
    private OnCloseListener listener;

    public interface OnCloseListener {
        /**
         * 重写实现dialog中监听事件的回调
         * @param dialog
         * @param confirm
         */
        void onClick(Dialog dialog, boolean confirm);
    }


    public UpdataDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }


    public UpdataDialog(@NonNull Context context,  int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content=content;
    }

    /**
     * 设置监听事件和提示的内容
     * @param context
     * @param themeResId
     * @param content
     */
    public UpdataDialog(@NonNull Context context, int themeResId, String content, String mVersionCode, boolean isUpDate, @Nullable OnCloseListener listener){
        // The only constructor that sets the listener, version and forced flag. The listener may
        // be null, in which case cancel and close still dismiss the dialog but nothing is
        // reported.
        super(context, themeResId);
        mContext = context;
        this.content=content;
        this.listener = listener;
        this.mVersionCode=mVersionCode;
        this.mIsUpDate =isUpDate;
    }

    protected UpdataDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     *应用方法设置更新描述说明文字
     * @param content
     */
    public void setContent(String content) {
        // Read only in initView, so a change made after the dialog has been created does not
        // update the text on screen.
        this.content = content;
    }

    /**
     * 自定义确定按钮的文字
     * @param positiveName 自定义显示文字
     */
    public void setPositiveName(String positiveName){
        // A null or empty name keeps the label defined in the layout.
        this.positiveName = positiveName;
    }

    /**
     * 自定义取消按钮的文字
     * @param negativeName 自定义文字
     */
    public void setNegativeName(String negativeName){
        this.negativeName = negativeName;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_updata_layout);
        initView();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        mDialogCloseImg = findViewById(R.id.main_updata_close_img);
        mDialogMessageTv = findViewById(R.id.main_updata_message_tv);
        mDialogCancleBtn = findViewById(R.id.main_updata_cancle_btn);
        mDialogSureBtn = findViewById(R.id.main_updata_sure_btn);
        mDialogVersionCodeTv=findViewById(R.id.main_updata_version_code_tv);

        //设置监听事件
        mDialogCancleBtn.setOnClickListener(this);
        mDialogSureBtn.setOnClickListener(this);
        mDialogCloseImg.setOnClickListener(this);

        //设置Dialog内容
        mDialogMessageTv.setText(content);
        // The label and version are joined with no separator; for example, mVersionCode "2.1"
        // shows as 新版本2.1.
        mDialogVersionCodeTv.setText("新版本"+ mVersionCode);
        //设置Dialog按钮的命名
        if (!TextUtils.isEmpty(positiveName)) {
            mDialogSureBtn.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            mDialogCancleBtn.setText(negativeName);
        }

        //更新信息判断
        if (mIsUpDate){
            // Both branches set the visibility explicitly. In the forced case, confirm and the
            // close icon are the only ways to respond.
            mDialogCancleBtn.setVisibility(View.GONE);
        }else {
            mDialogCancleBtn.setVisibility(View.VISIBLE);
        }

        //点击对话框外部不关闭
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_updata_cancle_btn) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        } else if (id == R.id.main_updata_sure_btn) {
            // Confirm does not dismiss the dialog; closing it is left to the listener, which
            // receives this dialog as its first argument.
            if (listener != null) {
                listener.onClick(this, true);
            }
        } else if (id == R.id.main_updata_close_img) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        }
    }
}
