/*
 * Turns an order into one printer command list by calling BtPrintUtil in sequence. It initialises
 * the printer, prints the app name large and bold, then prints the order number, time, service,
 * phone and address, each followed by a blank line. Optional discount lines come next, then the
 * amount and remark, two blank lines and the cut command.
 */
package com.dorronor.houseStaff.bleutils.print;

import android.content.Context;
import android.text.TextUtils;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.OrderDeatailModel;
import com.dorronor.houseStaff.utils.NumberParse;

import java.util.ArrayList;
import java.util.List;

public class PrintData {

    /**
     * Each call builds and returns a new list, so results from separate orders never share bytes.
     */
    public List<Byte> getPrintData(Context context, OrderDeatailModel model) {
        return getPrintDataPrivate(context, model);
    }

    private final List<Byte> getPrintDataPrivate(Context context, OrderDeatailModel model) {

        List<Byte> cmdList = new ArrayList<>();
        BtPrintUtil.init(cmdList);
        BtPrintUtil.addSeparate(cmdList, 2);
        BtPrintUtil.addBoldContent(cmdList, context.getString(R.string.app_name), true);
        BtPrintUtil.addSeparate(cmdList, 1);
        BtPrintUtil.addLineText(cmdList, String.format("单号：%s", model.getOrder_id()));
        BtPrintUtil.addSeparate(cmdList, 1);

        BtPrintUtil.addLineText(cmdList, String.format("下单时间：%s", model.getDateline()));
        BtPrintUtil.addSeparate(cmdList, 1);
        BtPrintUtil.addLineText(cmdList, String.format("订单详情：%s", model.getService_title()));
        BtPrintUtil.addSeparate(cmdList, 1);
        BtPrintUtil.addLineText(cmdList, String.format("顾客电话：%s", model.getMobile()));
        BtPrintUtil.addSeparate(cmdList, 1);
        BtPrintUtil.addLineText(cmdList, String.format("顾客下单地址：%s", model.getAddr()));
        BtPrintUtil.addSeparate(cmdList, 1);

        String hongbao = model.getHongbao();
        // A discount line is printed only when the parsed amount is above zero, with its value
        // shown negated at the right edge.
        if (NumberParse.parseDouble(hongbao) > 0) {
            BtPrintUtil.addAlignBorderText(cmdList, context.getString(R.string.红包抵扣), String.format("-%s", hongbao), false);
            BtPrintUtil.addSeparate(cmdList, 1);
        }

        String card_amount = model.getCard_amount();
        if (NumberParse.parseDouble(card_amount) > 0) {
            BtPrintUtil.addAlignBorderText(cmdList, context.getString(R.string.配送卡优惠), String.format("-%s",card_amount), false);
            BtPrintUtil.addSeparate(cmdList, 1);
        }

        BtPrintUtil.addLineText(cmdList, String.format("订单金额：￥%s", model.getAmount()));
        BtPrintUtil.addSeparate(cmdList, 1);
        // An empty or null remark still prints the label, with nothing after it.
        BtPrintUtil.addLineText(cmdList, String.format("备注：%s", TextUtils.isEmpty(model.getIntro()) ? "" : model.getIntro()));
        BtPrintUtil.addSeparate(cmdList, 2);
        BtPrintUtil.cutter(cmdList);

        return cmdList;
    }
}
