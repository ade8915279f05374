/*
 * Declares numeric status constants as implicitly public static final int fields of an interface,
 * so other types can refer to them by name. Every name is "statusCode" followed by its own value,
 * so the name adds nothing beyond the number, and changing a value without renaming it would make
 * the two disagree.
 */
package com.renmetra.yzf.constants;

public interface StatusCodes {

    /**
     * Groups are not in numeric order: 416 sits near the end, 431 and 432 follow 1601, and 2
     * follows 1201, so search by name rather than by scanning a range.
     */
    int statusCode301 = 301;
    int statusCode302 = 302;
    int statusCode305 = 305;

    int statusCode401 = 401;
    int statusCode403 = 403;
    int statusCode404 = 404;
    int statusCode409 = 409;
    int statusCode410 = 410;
    int statusCode412 = 412;
    int statusCode413 = 413;
    int statusCode414 = 414;
    int statusCode415 = 415;

    int statusCode417 = 417;
    int statusCode418 = 418;
    int statusCode419 = 419;
    int statusCode420 = 420;
    int statusCode421 = 421;
    int statusCode422 = 422;
    int statusCode423 = 423;
    int statusCode424 = 424;
    int statusCode425 = 425;
    int statusCode426 = 426;
    int statusCode427 = 427;
    int statusCode428 = 428;
    int statusCode429 = 429;
    int statusCode430 = 430;

    /**
     * statusCode1 holds the same value as ResultCodes.failCode, and statusCode203 the same as
     * ResultCodes.partialOkCode, so a plain int comparison cannot tell which set a value was taken
     * from.
     */
    int statusCode1 = 1;
    int statusCode1203 = 1203;
    int statusCode1204 = 1204;
    int statusCode1205 = 1205;
    int statusCode1206 = 1206;

    int statusCode1301 = 1301;
    int statusCode1302 = 1302;
    int statusCode1303 = 1303;

    int statusCode1401 = 1401;
    int statusCode1402 = 1402;
    int statusCode1403 = 1403;
    int statusCode1404 = 1404;
    int statusCode1405 = 1405;
    int statusCode1406 = 1406;
    int statusCode1407 = 1407;
    int statusCode1408 = 1408;
    int statusCode1409 = 1409;
    int statusCode1410 = 1410;
    int statusCode1411 = 1411;
    int statusCode1412 = 1412;
    int statusCode1413 = 1413;

    int statusCode1501 = 1501;
    int statusCode1502 = 1502;
    int statusCode1503 = 1503;
    int statusCode1504 = 1504;
    int statusCode1505 = 1505;

    int statusCode1601 = 1601;

    int statusCode431 = 431;
    int statusCode432 = 432;

    int statusCode602 = 602;
    int statusCode604 = 604;
    int statusCode605 = 605;
    int statusCode607 = 607;
    int statusCode608 = 608;

    int statusCode702 = 702;
    int statusCode703 = 703;
    int statusCode704 = 704;

    int statusCode801 = 801;
    int statusCode802 = 802;
    int statusCode803 = 803;
    int statusCode804 = 804;
    int statusCode806 = 806;
    int statusCode808 = 808;
    int statusCode809 = 809;
    int statusCode810 = 810;
    int statusCode811 = 811;
    int statusCode812 = 812;

    int statusCode1101 = 1101;
    int statusCode1102 = 1102;
    int statusCode1103 = 1103;
    int statusCode1105 = 1105;
    int statusCode1106 = 1106;

    int statusCode1201 = 1201;
    int statusCode2 = 2;
    int statusCode1602 = 1602;
    int statusCode1603 = 1603;

    int statusCode1701 = 1701;
    int statusCode1702 = 1702;
    int statusCode1703 = 1703;
    int statusCode1704 = 1704;

    int statusCode1801 = 1801;
    int statusCode1802 = 1802;
    int statusCode1803 = 1803;
    int statusCode1804 = 1804;
    int statusCode1805 = 1805;
    int statusCode1806 = 1806;
    int statusCode1807 = 1807;

    int statusCode11 = 11;
    int statusCode12 = 12;
    int statusCode13 = 13;
    int statusCode14 = 14;
    int statusCode15 = 15;
    int statusCode16 = 16;

    int statusCode21 = 21;
    int statusCode22 = 22;
    int statusCode23 = 23;
    int statusCode24 = 24;

    /**
     * No value is declared twice, so each number maps to exactly one constant.
     */
    int statusCode10 = 10;

    int statusCode101 = 101;
    int statusCode416 = 416;

    int statusCode9 = 9;
    int statusCode104 = 104;
    int statusCode105 = 105;
    int statusCode106 = 106;
    int statusCode107 = 107;
    int statusCode108 = 108;
    int statusCode109 = 109;

    int statusCode8 = 8;
    /**
     * Neither handler compares against these 2xx values: OkCodeHandler uses ResultCodes.okCode and
     * ZeroCodeHandler uses ResultCodes.successCode.
     */
    int statusCode201 = 201;
    int statusCode203 = 203;
    int statusCode204 = 204;
}
