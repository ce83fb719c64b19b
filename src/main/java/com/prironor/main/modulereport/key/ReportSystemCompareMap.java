/*
 * Builds lookup tables for two report layouts, each mapping a zero-based report column position to
 * the Chinese header title shown for that column. Each public method fills and returns a fresh
 * HashMap whose keys run without gaps from 0 to 122, 123 entries in all. The methods share no
 * state, and no call depends on another, so they can be called in any order. The second layout
 * keeps most positions of the first but moves a handful of titles to different indexes.
 */
package com.prironor.main.modulereport.key;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps report column indexes to their column titles.
 */
public class ReportSystemCompareMap {

    /**
     * Returns a new mutable map on every call, so a caller may add, remove or replace entries
     * without affecting later callers; get with an index below 0 or above 122 returns null.
     */
    public static Map<Integer, String> getSystemCompareMap(){
        // Keys are boxed Integers, so lookups must pass an int or Integer; a Long or String
        // holding the same number will not match.
        Map<Integer, String> map = new HashMap<Integer, String>();
        // In this layout index 0 holds the waybill number title; the other layout puts that title
        // at 31 and 122 instead.
        map.put(0, "运单号码");
        map.put(1, "到货时间");
        map.put(2, "开票日期");
        map.put(3, "滞留天数");
        map.put(4, "开票部门");
        map.put(5, "当前部门");
        map.put(6, "到达部门");
        map.put(7, "提付应收合计");
        map.put(8, "转货地");
        map.put(9, "发货人");
        map.put(10, "发货手机");
        map.put(11, "发货地址");
        map.put(12, "收货人");
        map.put(13, "收货手机");
        map.put(14, "收货地址");
        map.put(15, "关联单号");
        map.put(16, "货物名称");
        map.put(17, "运单数量");
        map.put(18, "件数");
        map.put(19, "重量");
        map.put(20, "体积");
        map.put(21, "货号");
        map.put(22, "会员编号");
        map.put(23, "代收款");
        map.put(24, "代收运费");
        map.put(25, "提付运费");
        map.put(26, "现付运费");
        map.put(27, "现付月结运费");
        map.put(28, "提付月结运费");
        map.put(29, "回单运费");
        map.put(30, "扣付运费");
        map.put(31, "运费");
        map.put(32, "运费结算方式");
        map.put(33, "保值费");
        map.put(34, "提付保值费");
        map.put(35, "现付保值费");
        map.put(36, "月结保值费");
        map.put(37, "回单付保值费");
        map.put(38, "垫付费");
        map.put(39, "现返垫付费");
        map.put(40, "欠返垫付费");
        map.put(41, "接货费");
        map.put(42, "接货费结算方式");
        map.put(43, "提付接货费");
        map.put(44, "现付接货费");
        map.put(45, "月结接货费");
        map.put(46, "回单付接货费");
        map.put(47, "送货费");
        map.put(48, "送货费结算方式");
        map.put(49, "提付送货费");
        map.put(50, "现付送货费");
        map.put(51, "月结送货费");
        // Titles are not unique: 51 and 52 carry the same title, as do 58 and 59, and 6, 98 and
        // 116. Inverting this map by title would therefore merge entries and lose indexes.
        map.put(52, "月结送货费");
        map.put(53, "回单付送货费");
        map.put(54, "中转费");
        map.put(55, "中转费结算方式");
        map.put(56, "提付中转费");
        map.put(57, "现付中转费");
        map.put(58, "月结中转费");
        map.put(59, "月结中转费");
        map.put(60, "回单付中转费");
        map.put(61, "佣金");
        map.put(62, "佣金结算方式");
        map.put(63, "现返佣金");
        map.put(64, "欠返佣金");
        map.put(65, "保费");
        map.put(66, "短途费");
        map.put(67, "提付合计");
        map.put(68, "现付合计");
        map.put(69, "现付月结合计");
        map.put(70, "提付月结");
        map.put(71, "回单合计");
        map.put(72, "扣付合计");
        map.put(73, "费用合计");
        map.put(74, "总值");
        map.put(75, "工本费");
        map.put(76, "是否转货");
        map.put(77, "是否送货");
        map.put(78, "是否带回单");
        map.put(79, "业务员");
        map.put(80, "录单员");
        map.put(81, "客户备注");
        map.put(82, "网点名称");
        map.put(83, "回款日期");
        map.put(84, "当日收入");
        map.put(85, "当日支出");
        map.put(86, "当日应回");
        map.put(87, "现付收入");
        map.put(88, "提付收入");
        map.put(89, "代收款收入");
        map.put(90, "代收运费收入");
        map.put(91, "垫付费收入");
        map.put(92, "月结收入");
        map.put(93, "提付月结收入");
        map.put(94, "回单付收入");
        map.put(95, "日常支出");
        map.put(96, "佣金支出");
        map.put(97, "中转费支出");
        map.put(98, "到达部门");
        map.put(99, "总票数");
        map.put(100, "总件数");
        map.put(101, "总运费");
        map.put(102, "到货票数");
        map.put(103, "到货件数");
        map.put(104, "到货运费");
        map.put(105, "开票网点滞留票数");
        map.put(106, "开票网点滞留件数");
        map.put(107, "开票部门滞留运费");
        map.put(108, "库区滞留票数");
        map.put(109, "库区滞留件数");
        map.put(110, "库区滞留运费");
        map.put(111, "分拨在途票数");
        map.put(112, "分拨在途件数");
        map.put(113, "分拨在途运费");
        // Putting 118 before 114 through 117 has no effect on the result, because a HashMap does
        // not keep insertion order; after all the puts, keys 113 to 122 are still contiguous.
        map.put(118, "车牌号");
        map.put(114, "发车时间");
        map.put(115, "发车部门");
        map.put(116, "到达部门");
        map.put(117, "车次状态");
        map.put(119, "驾驶员");
        map.put(120, "手机号");
        map.put(121, "车次ID");
        // Index 122 holds the unit-price title here; the second layout moves unit price to 6 and
        // reuses 122 for the waybill number.
        map.put(122, "单价");
        return map;
    }


    /**
     * Returns a fresh map for the second layout, with the same key range 0 to 122 and the same
     * mutability. It differs from getSystemCompareMap only at indexes 0 to 6, 31 and 122.
     */
    public static Map<Integer, String> getSFHTJCompareMap(){
        Map<Integer, String> map = new HashMap<Integer, String>();
        // Positions 0 to 4 take the titles that sit at 1, 2, 4, 5 and 6 in the first layout, each
        // shifted to a lower index; for example, the arrival-time title moves from 1 to 0. The
        // title at index 3 of the first layout does not appear anywhere in this map.
        map.put(0, "到货时间");
        map.put(1, "开票日期");
        map.put(2, "开票部门");
        map.put(3, "当前部门");
        map.put(4, "到达部门");
        // Index 5 takes the freight title, which the first layout keeps at 31, and index 6 takes
        // the unit-price title from the first layout's 122, so both sit right after the department
        // columns.
        map.put(5, "运费");
        map.put(6, "单价");
        map.put(7, "提付应收合计");
        map.put(8, "转货地");
        map.put(9, "发货人");
        map.put(10, "发货手机");
        map.put(11, "发货地址");
        map.put(12, "收货人");
        map.put(13, "收货手机");
        map.put(14, "收货地址");
        map.put(15, "关联单号");
        map.put(16, "货物名称");
        map.put(17, "运单数量");
        map.put(18, "件数");
        map.put(19, "重量");
        map.put(20, "体积");
        map.put(21, "货号");
        map.put(22, "会员编号");
        map.put(23, "代收款");
        map.put(24, "代收运费");
        map.put(25, "提付运费");
        map.put(26, "现付运费");
        map.put(27, "现付月结运费");
        map.put(28, "提付月结运费");
        map.put(29, "回单运费");
        map.put(30, "扣付运费");
        // Index 31 holds the waybill number title in place of freight. The same title appears
        // again at 122, so two columns render with an identical header.
        map.put(31, "运单号码");
        map.put(32, "运费结算方式");
        map.put(33, "保值费");
        map.put(34, "提付保值费");
        map.put(35, "现付保值费");
        map.put(36, "月结保值费");
        map.put(37, "回单付保值费");
        map.put(38, "垫付费");
        map.put(39, "现返垫付费");
        map.put(40, "欠返垫付费");
        map.put(41, "接货费");
        map.put(42, "接货费结算方式");
        map.put(43, "提付接货费");
        map.put(44, "现付接货费");
        map.put(45, "月结接货费");
        map.put(46, "回单付接货费");
        map.put(47, "送货费");
        map.put(48, "送货费结算方式");
        map.put(49, "提付送货费");
        map.put(50, "现付送货费");
        map.put(51, "月结送货费");
        map.put(52, "月结送货费");
        map.put(53, "回单付送货费");
        map.put(54, "中转费");
        map.put(55, "中转费结算方式");
        map.put(56, "提付中转费");
        map.put(57, "现付中转费");
        map.put(58, "月结中转费");
        map.put(59, "月结中转费");
        map.put(60, "回单付中转费");
        map.put(61, "佣金");
        map.put(62, "佣金结算方式");
        map.put(63, "现返佣金");
        map.put(64, "欠返佣金");
        map.put(65, "保费");
        map.put(66, "短途费");
        map.put(67, "提付合计");
        map.put(68, "现付合计");
        map.put(69, "现付月结合计");
        map.put(70, "提付月结");
        map.put(71, "回单合计");
        map.put(72, "扣付合计");
        map.put(73, "费用合计");
        map.put(74, "总值");
        map.put(75, "工本费");
        map.put(76, "是否转货");
        map.put(77, "是否送货");
        map.put(78, "是否带回单");
        map.put(79, "业务员");
        map.put(80, "录单员");
        map.put(81, "客户备注");
        map.put(82, "网点名称");
        map.put(83, "回款日期");
        map.put(84, "当日收入");
        map.put(85, "当日支出");
        map.put(86, "当日应回");
        map.put(87, "现付收入");
        map.put(88, "提付收入");
        map.put(89, "代收款收入");
        map.put(90, "代收运费收入");
        map.put(91, "垫付费收入");
        map.put(92, "月结收入");
        map.put(93, "提付月结收入");
        map.put(94, "回单付收入");
        map.put(95, "日常支出");
        map.put(96, "佣金支出");
        map.put(97, "中转费支出");
        map.put(98, "到达部门");
        map.put(99, "总票数");
        map.put(100, "总件数");
        map.put(101, "总运费");
        map.put(102, "到货票数");
        map.put(103, "到货件数");
        map.put(104, "到货运费");
        map.put(105, "开票网点滞留票数");
        map.put(106, "开票网点滞留件数");
        map.put(107, "开票部门滞留运费");
        map.put(108, "库区滞留票数");
        map.put(109, "库区滞留件数");
        map.put(110, "库区滞留运费");
        map.put(111, "分拨在途票数");
        map.put(112, "分拨在途件数");
        map.put(113, "分拨在途运费");
        map.put(118, "车牌号");
        map.put(114, "发车时间");
        map.put(115, "发车部门");
        map.put(116, "到达部门");
        map.put(117, "车次状态");
        map.put(119, "驾驶员");
        map.put(120, "手机号");
        map.put(121, "车次ID");
        map.put(122, "运单号码");
        // The map is returned directly and no other reference to it is kept, so the caller is its
        // only holder.
        return map;
    }
}
