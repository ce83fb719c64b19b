/*
 * Manages a list of saved server addresses and lets the user pick one as the API base.
 * ConfigIpAccess is the store: the list is read from it at setup, written on add or delete, and
 * re-read into the adapter after each change so the rows mirror storage. Confirming a row switches
 * RetrofitUtil's base URL and opens the login screen, while editing only copies the row's address
 * into the input field.
 */
package com.prironor.main.modulemain.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.prironor.main.core.Config;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.ConfigIpAccess;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.adapter.ConfigIpAdapter;
import com.prironor.main.modulemain.ui.LoginActivity;

import java.util.List;

/**
 * @des ${配置IP界面}
 */
public class ConfigIpActivity extends BaseActivity {

    private EditText mIpEt;
    private Button  mAddBtn;
    private ConfigIpAdapter mAdapter;
    /**
     * Address storage; initView and both listeners read it, so it has to be created before any of
     * them runs.
     */
    private ConfigIpAccess mConfigIpAccess;

    @Override
    protected void initPresenter() {
        mConfigIpAccess = new ConfigIpAccess(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_config_ip;
    }

    @Override
    protected void initView() {
        setToolbarTitle("IP地址设置");
        mIpEt = findViewById(R.id.configIp_ipUrl_et);
        mAddBtn = findViewById(R.id.configIp_add_btn);

        RecyclerView rcv = findViewById(R.id.configIp_rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConfigIpAdapter(rcv);
        rcv.setAdapter(mAdapter);

        // Seeds the list with Config.ip when storage lacks it: it is shown first on this screen
        // and also inserted, so later reloads contain it and this branch is skipped next time.
        List<String> ips = mConfigIpAccess.queryAll();
        if(!hasIp(Config.ip, ips)){
            ips.add(0, Config.ip);
            mConfigIpAccess.insert(Config.ip);
        }
        mAdapter.setData(ips);

    }

    @Override
    protected void initEvent() {

        // One listener serves all three row buttons; the clicked view id picks confirm, edit or
        // delete, and position gives that row's address.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            int id = view.getId();
            String ip = mAdapter.getItem(position);
            if (id == R.id.item_url_confirm_btn) {
                //确定
                if(ViewUtil.isFastClick()){
                    return;
                }
                // The base URL is switched before the login screen starts, so the new base is
                // already in place when that screen opens.
                RetrofitUtil.changeApiBaseUrl(ip);
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            } else if (id == R.id.item_url_update_btn) {

                if(ViewUtil.isFastClick()){
                    return;
                }

                //编辑
                mIpEt.setText(ip);

            } else if (id == R.id.item_url_delete_btn) {
                
                if(ViewUtil.isFastClick()){
                    return;
                }

                //删除
                mConfigIpAccess.deleteByIp(ip);
                // Re-reads storage instead of removing the row locally, so the list shows what the
                // deletion actually left.
                mAdapter.setData(mConfigIpAccess.queryAll());
            }
        });

        mAddBtn.setOnClickListener(view -> {
            if(mIpEt.getText().toString().trim().isEmpty()){
                ToastUtil.showToast("请输入IP地址");
            }else if(hasIp(mIpEt.getText().toString().trim(), mConfigIpAccess.queryAll())){
                ToastUtil.showToast("已添加此IP");
            }else{
                mConfigIpAccess.insert(mIpEt.getText().toString().trim());
                mAdapter.setData(mConfigIpAccess.queryAll());
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Linear scan using equals, so matching is exact and case-sensitive; an empty list yields
     * false.
     */
    private boolean hasIp(String ip, List<String> ips){
        for(String _ip : ips){
            if(_ip.equals(ip)){
                return true;
            }
        }
        return false;
    }
}
