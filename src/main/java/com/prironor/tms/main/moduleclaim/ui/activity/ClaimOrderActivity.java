package com.prironor.tms.main.moduleclaim.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.prironor.tms.main.moduleclaim.R;

/**
 * 理赔单
 */
public class ClaimOrderActivity extends AppCompatActivity {

    /**
     * Only inflates the layout. No presenter is created and no data is loaded.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.claim_activity_claim_order);
    }
}
