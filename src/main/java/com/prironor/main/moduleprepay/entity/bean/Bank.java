package com.prironor.main.moduleprepay.entity.bean;

import com.prironor.main.modulebase.entity.bean.DictionaryBean;

import java.util.List;

/**
 * Answer of dictionary/selectDictionaryAllByTypeCodes: the entries of each type code asked for,
 * under that code; the banks come under "BankName" (KeyString.BankInfos).
 */
public class Bank {
    private List<DictionaryBean> BankName;

    public List<DictionaryBean> getBankName() {
        return BankName;
    }
}
