/*
 * Batch box creation screen. As the user types, the destination field suggests department names
 * from the local DepartmentAccess lookup. The confirm button checks both inputs and passes them to
 * the presenter. afterCreate, which the presenter calls when the server replies, returns to the
 * box list.
 */
package com.prironor.main.modulecontainertransfer.newgoodsbox;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulecontainertransfer.R;
import com.prironor.main.modulecontainertransfer.goodsboxlist.TransferGoodsBoxListActivity;

import java.util.List;

/**
 * 创建组包批量生成: empty boxes for one destination department, then back to the box list.
 */
public class TransferNewPackageBatchActivity extends BaseActivity<TransferNewPackageBatchPresenter> {

    private AutoCompleteTextView mDiscDeptNameAutv;
    private EditText mCountEt;

    @Override
    protected void initPresenter() {
        mPresenter = new TransferNewPackageBatchPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.transfer_activity_new_package_batch;
    }

    @Override
    protected void initView() {
        setToolbarTitle("新建货箱");
        mDiscDeptNameAutv = findViewById(R.id.new_package_discDeptName_autv);
        mCountEt = findViewById(R.id.new_package_count_et);
    }

    @Override
    protected void initEvent() {
        // 下车网点名称联想
        mDiscDeptNameAutv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Looked up on every keystroke; when nothing matches, the old adapter is kept, so
                // earlier suggestions can still show.
                List<String> names = new DepartmentAccess(getContext()).queryDeptNameByQry(s.toString());
                if (names != null && names.size() > 0) {
                    mDiscDeptNameAutv.setAdapter(new ArrayAdapter<>(getContext(),
                            android.R.layout.simple_dropdown_item_1line, names));
                    // A threshold of 1 lets the dropdown open from the first typed character.
                    mDiscDeptNameAutv.setThreshold(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.new_package_confirm_btn).setOnClickListener(v -> {
            String discPlaceName = mDiscDeptNameAutv.getText().toString().trim();
            String count = mCountEt.getText().toString().trim();
            if (TextUtils.isEmpty(discPlaceName)) {
                ToastUtil.showToast("请选择下车网点");
            } else if (!count.matches("[0-9]{1,3}") || Integer.parseInt(count) < 1) {
                ToastUtil.showToast("请输入货箱数量");
            } else {
                mPresenter.createPackages(discPlaceName, Integer.parseInt(count));
            }
        });
    }

    /** The list opens again (above it nothing stays), so that it shows the new boxes. */
    void afterCreate() {
        startActivity(new Intent(this, TransferGoodsBoxListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // finish() runs as well, because CLEAR_TOP only closes screens above a list already on the
        // stack.
        finish();
    }
}
