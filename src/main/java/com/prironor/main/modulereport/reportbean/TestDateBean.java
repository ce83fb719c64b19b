/*
 * Holds one row of a receipt-statistics table as public fields with no accessors, so other code
 * reads and writes them directly. Only the first five fields carry SmartColumn annotations. The
 * billing department is the fixed column with bottom label 合计, and the four amounts after it are
 * marked autoCount.
 */
package com.prironor.main.modulereport.reportbean;

import com.prironor.view.form.annotation.SmartColumn;
import com.prironor.view.form.annotation.SmartTable;

/**
 * Only the class annotation sets count = true. Columns take part in autoCount only where their own
 * field is annotated.
 */
@SmartTable(name = "收货统计", count = true)
public class TestDateBean{

    /**
     * 开票部门
     */
    @SmartColumn(id = 1, name = "开票部门", autoBottomName = "合计", fixed = true)
    public String BillDeptName;

    /***
     * 总件数
     */
    @SmartColumn(id = 2, name = "总件数", autoCount = true)
    public int OrderCount;

    /***
     * 总数量
     */
    @SmartColumn(id = 2, name = "总数量", autoCount = true)
    public int TotalQty;

    /***
     * 总运费
     */
    @SmartColumn(id = 4, name = "总运费", autoCount = true)
    public int TotalAmountFreight;

    /***
     * 总代收
     */
    @SmartColumn(id = 5, name = "总代收", autoCount = true)
    public int TotalCod;


    /**
     * From here on the fields carry no SmartColumn, so they get no column id or label. Every money
     * value in this class is an int and holds whole numbers only.
     */
    public int TotalAmountXf;
    public int RemainAmount;
    public int AmountYingShou;//实际收款金额=应收-欠款
    public int AmountFregiht;//保险费+运费+提付费
    public int AmountBzf;//包装费
    public int AmountShf;//送货费
    public int AmountCod;
    public int AmountOts3;//其他费
    public int LastAmount;
    public int PaidAmount;
    public String CurrentDeptName;
    public String OrderNo;
    public String BalanceDate;
    public String DeptName;
    public String OrderDate;
    public String DiscDeptName;
    public int TotalAmountTf;
    public int TotalBzf;
    public int TotalShf;
    public String BarOrderNo;
    public int TotalSdk;
    public int TotalOts3;
    public String ItemDesc;
    public int RetentionQty;
}
