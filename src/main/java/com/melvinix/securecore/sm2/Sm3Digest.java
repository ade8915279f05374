package com.melvinix.securecore.sm2;

import com.melvinix.securecore.utils.HexCodec;

/**
 * SM3 pieces working on big-endian 32-bit words. hash runs exactly one compression over a block
 * that is already padded.
 */
public class Sm3Digest {

    /**
     * SM3算法的初始向量
     */
    public final static byte[] IV = new byte[]{
            0x73, (byte) 0x80, 0x16, 0x6F,
            0x49, 0x14, (byte) 0xB2, (byte) 0xB9,
            0x17, 0x24, 0x42, (byte) 0xD7,
            (byte) 0xDA, (byte) 0x8A, 0x06, 0x00,
            (byte) 0xA9, 0x6F, 0x30, (byte) 0xBC,
            0x16, 0x31, 0x38, (byte) 0xAA,
            (byte) 0xE3, (byte) 0x8D, (byte) 0xEE, 0x4D,
            (byte) 0xB0, (byte) 0xFB, 0x0E, 0x4E};

    /**
     * SM3摘要算法一个只用到了两个常量(以word的形式读取)
     */
    public static int[] constantsT = new int[64];

    /**
     * SM3算法运行前初始化压缩常量T
     */
    static {
        // Rounds 0–15 use the first constant and rounds 16–63 the second, matching the FF/GG
        // split.
        for (int i = 0; i < 16; i++) {
            constantsT[i] = 0x79CC4519;
        }

        for (int i = 16; i < 64; i++) {
            constantsT[i] = 0x7A879D8A;
        }
    }

    /**
     * 整数转字节转换
     * 按照SM3算法描述，即按照大端方式进行转换
     * Integer 的位是从低位往高位的，网路大断是高位对应的地址（索引）是低，低位对应的地址是高。这里的地址就要翻下
     *
     * @param intValue 一个要转换的整数
     * @return 用字节数组表示的整数
     */
    private static byte[] intToBytes(int intValue) {
        // intToBytes and bytesToInt both reverse the HexCodec order, so they are inverses of each
        // other.
        return reverseBytes(HexCodec.intToBytes(intValue));
    }

    /**
     * java默认是大端方式输出，这个需要根据实际情况进行转换
     * 大端（见intToBytes）->小端
     * 小端->大端
     *
     * @param data 一个要转换的字节数组
     * @return 处理过的数据
     */
    private static byte[] reverseBytes(byte[] data) {
        byte[] retv = new byte[data.length];
        for (int i = 0; i < retv.length; i++) {
            retv[i] = data[retv.length - i - 1];
        }
        return retv;
    }

    /**
     * 逻辑左移算法
     *
     * @param value 待移位的整数
     * @param rotation 向左移动的位数
     * @return 移位后的整数
     */
    private static int rotateLeftViaBytes(int value, final int rotation) {

        // 完成移位到达的位数
        int beRotated = rotation % 32;

        // 进行移位运算的字节形式
        byte[] rotatedValue = intToBytes(value);

        // 完整字节移位
        int fullByteShifts = beRotated / 8;

        // 剩余移位
        int remainingBitShift = beRotated % 8;

        // 完整字节移位
        if (fullByteShifts > 0) {
            // Whole bytes first, then the remaining bits. For example, 17 becomes a 2-byte
            // rotation plus a 1-bit shift.
            rotatedValue = rotateBytes(rotatedValue, fullByteShifts);
        }

        // 剩余位移位
        if (remainingBitShift > 0) {
            // Only 1–7 reaches here, because the remainder must be above zero.
            rotatedValue = shiftLeftBytes(rotatedValue, remainingBitShift);
        }

        return bytesToInt(rotatedValue);
    }

    /**
     * 向左移位算法
     *
     * @param byteArrays 待移位的字节数组
     * @param num 向左移动的位数
     * @return 移位后的字节数组
     */
    private static byte[] shiftLeftBytes(byte[] byteArrays, int num) {
        byte[] shiftByte = new byte[byteArrays.length];
        byte fill1, fill2, fill;
        for (int i = 0; i < shiftByte.length; i++) {
            fill1 = (byte) ((byteArrays[i] & 0xFF) << num);  // 计算出byte[i]左移后的值
            // Each byte takes the high bits of the next byte, and the last takes them from byte 0.
            // That wrap-around makes this a rotation.
            fill2 = (byte) ((byteArrays[(i + 1) % shiftByte.length] & 0xFF) >> (8 - num));
            fill = (byte) (fill1 | fill2);   // 规定结果是byte类型
            shiftByte[i] = fill;
        }
        return shiftByte;
    }

    /**
     * 按照给定偏移向左循环移位
     *
     * @param byteArrays 字节数组
     * @param num 向左循环移动的位数
     * @return 移位后的字节数组
     */
    private static byte[] rotateBytes(byte[] byteArrays, int num) {
        byte[] shiftByte = new byte[byteArrays.length];
        int index = 0;
        // 将byteArrays移到前面
        System.arraycopy(byteArrays, num, shiftByte, index, byteArrays.length - num);
        // 填充剩余的字节
        System.arraycopy(byteArrays, 0, shiftByte, byteArrays.length - num, num);
        return shiftByte;
    }

    /**
     * 比特位逻辑左移算法
     * 逻辑左移的特点是移动的过程不符号位移动在高位移出后末尾移位
     *
     * @param value    待移位的数字
     * @param rotation 移位大小
     * @return 移位后的整数
     */
    public static int rotateLeft(int value, int rotation) {
        // A rotation of 0 returns value unchanged, since Java masks shift counts to 5 bits (>> 32
        // acts as >> 0).
        return (value >> (32 - rotation)) | (value << rotation);
    }

    /**
     * 字节转整数转换（与intToBytes相对)
     * 该方法输入的整数是按照网络的大端方式，即高位到低位的存储方式
     * java的输出字节数组是以小断方式存到word中
     *
     * @param bytes 待转字节数组
     * @return Integer
     */
    private static int bytesToInt(byte[] bytes) {
        return HexCodec.bytesToInt(reverseBytes(bytes));
    }

    /**
     * 对truncateData进行"Padding"操作，使其满足B(i)的要求
     * 由于处理的数据都是字节为单位，因此这里做了相应的简化
     *
     * @param truncateData 待处理的数据
     * @param times 待处理的数据处理的次数
     * @return 处理后的数据
     */
    public static byte[] pad(byte[] truncateData, int times) {

        // 计算截取字节数组长度对512的与数据填充的结果
        int exceed = (8 * truncateData.length + 1) % 512;
        // Example for 3 bytes: exceed = 25, fill = 423 + 1 = 424 bits = 53 bytes, out = 3 + 53 + 8
        // = 64. For 56 bytes: fill = 511 + 1 = 512 bits, out = 128, two blocks.
        int fill = 448 - exceed;
        if (fill < 0) {
            fill = 512 - exceed + 448;
        }
        fill = fill + 1;


        // 将fill映射为字节长度
        fill = fill / 8;

        // 创建padding数组
        byte[] padding = new byte[fill];
        padding[0] = (byte) 0x80;

        // 数据总比特长度
        long bitLength = 8 * truncateData.length + 512 * times;

        // 创建填充后数组
        byte[] out = new byte[truncateData.length + padding.length + 8];

        int outIndex = 0;

        // 填充原始数据
        System.arraycopy(truncateData, 0, out, outIndex, truncateData.length);
        outIndex += truncateData.length;

        // 填充填充字节
        System.arraycopy(padding, 0, out, outIndex, padding.length);
        outIndex += padding.length;

        // 填充长度
        byte[] lenBytes = reverseBytes(HexCodec.longToBytes(bitLength));
        System.arraycopy(lenBytes, 0, out, outIndex, lenBytes.length);
        return out;
    }

    /**
     * 计算P0（X）的结果
     * 1.先对原数据进行逻辑左移9位
     * 2.进行异或操作
     * 3.再将原数据进行逻辑左移17位
     * 4.进行异或操作
     *
     * @param data 传入的数据
     * @return int  压缩函数中会用到的置换算法
     */
    private static int permute0(int data) {

        int left9Bit = rotateLeft(data, 9);
        left9Bit = rotateLeftViaBytes(data, 9);

        int left17Bit = rotateLeft(data, 17);
        left17Bit = rotateLeftViaBytes(data, 17);

        return data ^ left9Bit ^ left17Bit;
    }

    /**
     * 计算P1（X）的结果
     * 1.原数据进行逻辑左移15位再与原数据进行异或
     * 2.原数据进行逻辑左移23位
     * 3.再与1得出的结果进行一次异或
     *
     * @param data 传入的数据
     * @return int 扩展置换算法
     */
    private static int permute1(int data) {

        int left15Bit = rotateLeftViaBytes(data, 15);
        int left15BitXor5Data = left15Bit ^ data;

        int data2 = rotateLeftViaBytes(data, 23);
        return left15BitXor5Data ^ data2;
    }

    /**
     * 对扩展的（68,64）个字进行置换
     *
     * @param data 要置换的数据
     * @return {  Wj W'j }
     */
    private static int[][] expand(int[] data) {
        int[] Wj = new int[68];
        int[] Wj2 = new int[64];

        // 使用将消息填充后分块后的16个word作为输入消息
        for (int i = 0; i < data.length; i++) {
            Wj[i] = data[i];
        }

        // Each new word depends on earlier ones, so they must be filled in increasing order.
        for (int i = 16; i < 68; i++) {
            // 三次置换后得到的字
            int x = Wj[i - 16] ^ Wj[i - 9] ^ rotateLeftViaBytes(Wj[i - 3], 15);
            // 置换后再通过两次异或得到的字
            x = permute1(x) ^ rotateLeftViaBytes(Wj[i - 13], 7) ^ Wj[i - 6];
            Wj[i] = x;
        }

        // W'j needs Wj+4, which is why 68 words are expanded for 64 W'.
        for (int i = 0; i < 64; i++) {
            Wj2[i] = Wj[i] ^ Wj[i + 4];
        }
        return new int[][]{Wj, Wj2};
    }

    /**
     * 逻辑布尔函数FF(X,Y,Z)
     *
     * @param x  should be a integer
     * @param y  should be a integer
     * @param z  should be a integer
     * @param tj should be a integer
     * @return 运算结果
     */
    private static int ffFunction(int x, int y, int z, int tj) {
        // FF和GG是一个以j为参数的函数，j是回合数，并且在[0,15]时采用一种函数，而在[16,63]采用另一种函数

        // 0 ≤j≤ 15返回X⊕Y⊕Z
        if (tj >= 0 && tj <= 15) {
            // tj is the round index j here, not a constant.
            return ffEarlyRounds(x, y, z);
        } else {
            return ffLateRounds(x, y, z);
        }
    }

    /**
     * 逻辑布尔函数FF(X,Y,Z)，0 ≤ j ≤ 15
     *
     * @param x X表达式
     * @param y Y表达式
     * @param z Z表达式
     * @return X⊕Y⊕Z
     */
    private static int ffEarlyRounds(int x, int y, int z) {
        return x ^ y ^ z;
    }

    /**
     * 逻辑布尔函数FF(X,Y,Z)，16 ≤ j ≤ 63
     *
     * @param x X表达式
     * @param y Y表达式
     * @param z Z表达式
     * @return (X∧Z)∨(X∧Y)∨(Y∧Z)
     */
    private static int ffLateRounds(int x, int y, int z) {
        return x & z | x & y | y & z;
    }

    /**
     * 逻辑布尔函数GG(X,Y,Z)
     *
     * @param x should be a integer
     * @param y should be a integer
     * @param z should be a integer
     * @param tj should be a integer
     * @return 运算结果
     */
    private static int ggFunction(int x, int y, int z, int tj) {
        // 0 ≤ j ≤ 15返回X⊕Y⊕Z
        if (tj >= 0 && tj <= 15) {
            return ggEarlyRounds(x, y, z);
        } else {
            return ggLateRounds(x, y, z);
        }
    }

    /**
     * 逻辑布尔函数GG(X,Y,Z)，0 ≤ j ≤ 15
     *
     * @param x X表达式
     * @param y Y表达式
     * @param z Z表达式
     * @return X⊕Y⊕Z
     */
    private static int ggEarlyRounds(int x, int y, int z) {
        return x ^ y ^ z;
    }

    /**
     * 逻辑布尔函数GG(X,Y,Z)，16 ≤ j ≤ 63
     *
     * @param x X表达式
     * @param y Y表达式
     * @param z Z表达式
     * @return (X∧Y)∨(¬X∧Z)
     */
    private static int ggLateRounds(int x, int y, int z) {
        return ((x & y) | ((~x) & z));
    }

    /**
     * <b>压缩函数</b>对消息分组B(i)的压缩实质上就是两组256bit长的寄存器
     * ABCDEFGH的逻辑置换操作
     *
     * @param V 数据
     * @param B 数据
     * @return 置换后的数据
     */
    public static int[] compress(int[] V, int[] B) {
        int a = V[0];
        int b = V[1];
        int c = V[2];
        int d = V[3];
        int e = V[4];
        int f = V[5];
        int g = V[6];
        int h = V[7];

        // 消息数组扩展 wj w2j
        int[][] cs = expand(B);
        int[] Wj = cs[0];
        int[] Wj2 = cs[1];

        for (int j = 0; j < 64; j++) {
            // The constant is rotated by j, and the mod 32 in rotateLeftViaBytes makes rounds
            // 32–63 rotate by j − 32.
            int ss1 = rotateLeftViaBytes(
                    rotateLeftViaBytes(a, 12) + e + rotateLeftViaBytes(constantsT[j], j),
                    7);
            int ss2 = ss1 ^ rotateLeftViaBytes(a, 12);
            int tt1 = ffFunction(a, b, c, j) + d + ss2 + Wj2[j];
            int tt2 = ggFunction(e, f, g, j) + h + ss1 + Wj[j];
            // Assignment order matters. Each register must take its neighbour's old value, so c is
            // read before being overwritten, and likewise g.
            d = c;
            c = rotateLeftViaBytes(b, 9);
            b = a;
            a = tt1;
            h = g;
            g = rotateLeftViaBytes(f, 19);
            f = e;
            e = permute0(tt2);
        }

        // Feed-forward: the new chaining value is the final registers XOR the input V.
        return new int[]{a ^ V[0], b ^ V[1], c ^ V[2], d ^ V[3], e ^ V[4], f ^ V[5], g ^ V[6], h ^ V[7]};
    }

    /**
     * SM3摘要算法
     *
     * @param initVector the iv should be a byte[32]
     * @param truncateData    the data should be a byte array
     * @return hash bytes
     */
    public static byte[] hash(byte[] initVector, byte[] truncateData) {
        // initVector must be 32 bytes and truncateData one padded 64-byte block.
        return wordsToBytes(compress(bytesToWords(initVector), bytesToWords(truncateData)));
    }

    /**
     * 字节转4字节整数算法
     * 字节转字算法
     *
     * @param bytes 字节数组
     * @return 字数组
     */
    private static int[] bytesToWords(byte[] bytes) {
        // The length must be a multiple of 4, or the last arraycopy throws
        // ArrayIndexOutOfBoundsException.
        int[] words = new int[bytes.length / 4];
        byte[] bytesCache = new byte[4];
        for (int i = 0; i < bytes.length; i += 4) {
            System.arraycopy(bytes, i, bytesCache, 0, 4);
            words[i / 4] = bytesToInt(bytesCache);
        }
        return words;
    }

    /**
     * 计算结果的字数组转字节数组
     *
     * @param out 计算结果
     * @return out 数组的字节形式
     */
    private static byte[] wordsToBytes(int[] out) {
        byte[] wordBytes;
        byte[] outBytes = new byte[out.length * 4];
        for (int i = 0; i < out.length; i++) {
            wordBytes = intToBytes(out[i]);
            System.arraycopy(wordBytes, 0, outBytes, i * 4, 4);
        }
        return outBytes;
    }
}
