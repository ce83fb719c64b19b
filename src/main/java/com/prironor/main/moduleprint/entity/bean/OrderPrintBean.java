/*
 * Carries one waybill's print data as received from the server and stays read-only apart from
 * three fields that the printing side fills per piece. String fields stay null when the JSON lacks
 * them, while the double and int fields fall back to 0, so a layout shows 0 or 0.0 rather than a
 * blank for an absent amount. A field, its getter and any template placeholder that names it must
 * be renamed together.
 */
package com.prironor.main.moduleprint.entity.bean;

/**
 * 运单打印数据 (orderHdr/PrintSelectOrderHdrById, printSelectOrderHdrByIds), filled by Gson from the
 * fields of the same names. Templates name these fields as *field* placeholders, which
 * PrintContentUtil resolves through the public no-argument getters. orderBarNo, curQty and reprint
 * are set on the device side while printing.
 */
public class OrderPrintBean {

    private String orderId;                 //运单ID
    private String orderNo;                 //运单号
    /**
     * The Wi-Fi label layout uses this as its barcode content, so it must be set before each label
     * is printed.
     */
    private String orderBarNo;              //当前标签条码号(运单号+件序号)
    private String billPrintName;           //开票网点打印名
    private String discPrintName;           //到站打印名
    private String billDeptName;            //开票部门
    private String billDeptTel;             //开票部门电话
    private String billDeptAddr;            //开票部门地址
    private String discDeptName;            //到站部门
    private String discDeptTel;             //到站部门电话
    private String discDeptAddr;            //到站部门地址
    private String destDeptName;            //目的部门
    private String dlvrDeptNo;              //送货部门编号
    private String shipper;                 //发货人
    private String shipperMobile;           //发货人手机
    private String shipperTel;              //发货人电话
    private String shipperAddr;             //发货人地址
    private String consignee;               //收货人
    private String consigneeMobile;         //收货人手机
    private String consigneeTel;            //收货人电话
    private String consigneeAddr;           //收货人地址
    private String itemDesc;                //货物名称
    private String itemName;                //货号
    private String itemPkgValue;            //包装
    private String serviceProductValue;     //产品类型
    private String serviceTypeValue;        //服务类型
    private String deliveryTypeValue;       //送/提
    private String hdModeValue;             //回单要求
    private String hdType;                  //回单类型
    private String hdTypeValue;             //回单类型名称
    private String forFreeItem;             //放货类型
    private String orderRemark;             //公司备注
    private String customerRemark;          //客户备注
    private String contractNo;              //合同号
    private String contractName;            //合同名称
    private String bankNameValue;           //开户行
    private String bankAccount;             //银行账号
    private String orderRefNo;              //参考单号
    private String orderSales;              //业务员
    private String amountCodType;           //代收时效
    private String amountFreightPtValue;    //运费付款方式
    /**
     * A String rather than a flag, so whatever is set, including null, passes through to a layout
     * unchanged.
     */
    private String reprint;                 //补打标记
    /**
     * Amounts are plain doubles; string concatenation in the Wi-Fi layouts prints 100 as 100.0 and
     * 12.5 as 12.5, with no rounding to two decimals.
     */
    private double amountFreight;           //运费
    private double amountCod;               //代收货款
    private double amountCodFreight;        //代收运费
    private double amountCodStuff;          //代收手续费
    private double amountShf;               //送货费
    private double amountJhf;               //接货费
    private double amountBzf;               //保价费
    private double amountBxf;               //声明价值
    private double amountHdf;               //回单费
    private double amountDff;               //垫付费
    private double amountYj;                //佣金
    private double amountTransfer;          //外转费
    private double amountTf;                //到付
    private double amountXf;                //现付
    private double amountOts1;              //其他费用1(工本费)
    private double amountOts2;              //叉车费
    private double amountOts3;              //其他费用3
    /**
     * None of the totals is computed from the amounts above; each is whatever the server sends,
     * and 0 when it is absent.
     */
    private double totalAmount;             //合计
    private double totalAmountXf;           //现付合计
    private double totalAmountTf;           //到付合计
    private double totalAmountHdf;          //回单付合计
    private double totalAmountXfyj;         //月结合计
    private double prepayAmount;            //预付金额
    /**
     * The customer copy appends units directly, so 35.5 kg and 0.2 m3 print as 35.5kg 0.2m3.
     */
    private double itemKgs;                 //重量(kg)
    private double itemCbm;                 //体积(m3)
    /**
     * The label's corner reads curQty/itemQty, so piece 2 of 5 prints as 2/5.
     */
    private int itemQty;                    //件数
    private int hdCount;                    //回单份数
    /**
     * Stays 0 until the printing side sets it, which would print as 0/5 on a label for a
     * five-piece order.
     */
    private int curQty;                     //当前打印的件序号

    /**
     * The getter names follow the bean convention of get plus the capitalised field name, so a
     * placeholder naming amountCod is answered by getAmountCod.
     */
    public String getOrderId() { return orderId; }
    public String getOrderNo() { return orderNo; }
    public String getOrderBarNo() { return orderBarNo; }
    public String getBillPrintName() { return billPrintName; }
    public String getDiscPrintName() { return discPrintName; }
    public String getBillDeptName() { return billDeptName; }
    public String getBillDeptTel() { return billDeptTel; }
    public String getBillDeptAddr() { return billDeptAddr; }
    public String getDiscDeptName() { return discDeptName; }
    public String getDiscDeptTel() { return discDeptTel; }
    public String getDiscDeptAddr() { return discDeptAddr; }
    public String getDestDeptName() { return destDeptName; }
    public String getDlvrDeptNo() { return dlvrDeptNo; }
    public String getShipper() { return shipper; }
    public String getShipperMobile() { return shipperMobile; }
    public String getShipperTel() { return shipperTel; }
    public String getShipperAddr() { return shipperAddr; }
    public String getConsignee() { return consignee; }
    public String getConsigneeMobile() { return consigneeMobile; }
    public String getConsigneeTel() { return consigneeTel; }
    public String getConsigneeAddr() { return consigneeAddr; }
    public String getItemDesc() { return itemDesc; }
    public String getItemName() { return itemName; }
    public String getItemPkgValue() { return itemPkgValue; }
    public String getServiceProductValue() { return serviceProductValue; }
    public String getServiceTypeValue() { return serviceTypeValue; }
    public String getDeliveryTypeValue() { return deliveryTypeValue; }
    public String getHdModeValue() { return hdModeValue; }
    public String getHdType() { return hdType; }
    public String getHdTypeValue() { return hdTypeValue; }
    public String getForFreeItem() { return forFreeItem; }
    public String getOrderRemark() { return orderRemark; }
    public String getCustomerRemark() { return customerRemark; }
    public String getContractNo() { return contractNo; }
    public String getContractName() { return contractName; }
    public String getBankNameValue() { return bankNameValue; }
    public String getBankAccount() { return bankAccount; }
    public String getOrderRefNo() { return orderRefNo; }
    public String getOrderSales() { return orderSales; }
    public String getAmountCodType() { return amountCodType; }
    public String getAmountFreightPtValue() { return amountFreightPtValue; }
    public String getReprint() { return reprint; }
    public double getAmountFreight() { return amountFreight; }
    public double getAmountCod() { return amountCod; }
    public double getAmountCodFreight() { return amountCodFreight; }
    public double getAmountCodStuff() { return amountCodStuff; }
    public double getAmountShf() { return amountShf; }
    public double getAmountJhf() { return amountJhf; }
    public double getAmountBzf() { return amountBzf; }
    public double getAmountBxf() { return amountBxf; }
    public double getAmountHdf() { return amountHdf; }
    public double getAmountDff() { return amountDff; }
    public double getAmountYj() { return amountYj; }
    public double getAmountTransfer() { return amountTransfer; }
    public double getAmountTf() { return amountTf; }
    public double getAmountXf() { return amountXf; }
    public double getAmountOts1() { return amountOts1; }
    public double getAmountOts2() { return amountOts2; }
    public double getAmountOts3() { return amountOts3; }
    public double getTotalAmount() { return totalAmount; }
    public double getTotalAmountXf() { return totalAmountXf; }
    public double getTotalAmountTf() { return totalAmountTf; }
    public double getTotalAmountHdf() { return totalAmountHdf; }
    public double getTotalAmountXfyj() { return totalAmountXfyj; }
    public double getPrepayAmount() { return prepayAmount; }
    public double getItemKgs() { return itemKgs; }
    public double getItemCbm() { return itemCbm; }
    public int getItemQty() { return itemQty; }
    public int getHdCount() { return hdCount; }
    public int getCurQty() { return curQty; }

    /**
     * These mutate the bean in place, so a bean shared between print jobs carries whichever
     * barcode, reprint marker and piece index were set last.
     */
    public void setOrderBarNo(String orderBarNo) { this.orderBarNo = orderBarNo; }
    public void setReprint(String reprint) { this.reprint = reprint; }
    public void setCurQty(int curQty) { this.curQty = curQty; }
}
