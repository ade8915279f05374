package com.renmetra.yzf.dao;

/**
 * The profit statement (operate 3): its "data" object, read with Gson. It has the cash-flow
 * report's shape: each group (resmsg) holds its lines with the month's amount (bymny) and the
 * year's running amount (bnmny).
 */
public class ReportProfitInfo extends ReportMoneyBean {
}
