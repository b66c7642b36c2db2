/*
 * Maps a channel identifier reported by the login SDK to a short channel label, which the login
 * code stores and joins to the channel user id. The lookup is one chain of exact, case-sensitive
 * string comparisons against fixed identifiers, with the result kept in a static field that the
 * method also returns.
 */
package com.weltedor.heroes.yijie;

public class ChannelHelper {

	/**
	 * Written only when an identifier matches, and returned as it is. An unknown identifier
	 * therefore returns whatever label the last match set, or "" if nothing has matched yet; for
	 * example, a known id followed by an unknown one returns the first label twice.
	 */
	public static String channelName = "";

	/**
	 * Each test calls equals on the literal, so a null channel matches nothing and returns the
	 * current channelName instead of throwing.
	 */
	public static String ChannelName(String channel) {
		if ("F52F35C5A04A1876".equals(channel)) {
			channelName = "uc";
		} else if ("FB589C6DEBE9A197".equals(channel)) {
			channelName = "dangle";
		} else if ("D74620B09C2CD765".equals(channel)) {
			channelName = "yingyongbao";
		} else if ("5FE465A070528702".equals(channel)) {
			channelName = "aiyouxi";
		} else if ("B4447B49BC295EFE".equals(channel)) {
			channelName = "wdj";
		} else if ("E7FDED8015C8FD56".equals(channel)) {
			channelName = "qihoo";
		} else if ("0993AC81D95D4E48".equals(channel)) {
			channelName = "jinli";
		} else if ("C826E32D4F9C1C68".equals(channel)) {
			channelName = "huawei";
		} else if ("DD72FEA8BCEE13F4".equals(channel)) {
			channelName = "xiaomi";
		} else if ("A2D2F4AED400E281".equals(channel)) {
			channelName = "anzhi";
		} else if ("4CB4C42B71641CB3".equals(channel)) {
			channelName = "m4399";
		} else if ("164B940D82A0EC42".equals(channel)) {
			channelName = "oppo";
		} else if ("81AB24E2162D54BC".equals(channel)) {
			channelName = "lenovo";
		} else if ("8DD43FECE77A64DE".equals(channel)) {
			channelName = "meizu";
		} else if ("4F881D6467D18EC7".equals(channel)) {
			channelName = "youku";
		} else if ("A15DC579667D6DA6".equals(channel)) {
			channelName = "baidu";
		} else if ("ACAA9433B9649EA6".equals(channel)) {
			channelName = "yingyonghui";
		} else if ("5F9E9900D9CCC2D0".equals(channel)) {
			channelName = "kupai";
		} else if ("57ADC33A8E62A919".equals(channel)) {
			channelName = "PPS";
		} else if ("FA06CBE517C89009".equals(channel)) {
			channelName = "paojiaowang";
		} else if ("5EFCB428547E62B1".equals(channel)) {
			channelName = "vivo";
		} else if ("055EFE11D0876B48".equals(channel)) {
			channelName = "leshi";
		} else if ("60AA725A32D4C67B".equals(channel)) {
			channelName = "kugou";
		} else if ("BA206D445AA44821".equals(channel)) {
			channelName = "zhuoyi";
		} else if ("2BE115F03999EFA6".equals(channel)) {
			channelName = "lewan";
		} else if ("6D00ED5B6E998C7D".equals(channel)) {
			channelName = "pptv";
		} else if ("3CBECEB4C84C816E".equals(channel)) {
			channelName = "sougou";
		} else if ("8DC3001887058B7A".equals(channel)) {
			channelName = "leshishouyou";
		} else if ("84C1B0C4356B6863".equals(channel)) {
			channelName = "muzhiwan";
		} else if ("906363003FC9CACC".equals(channel)) {
			channelName = "chongchong";
		} else if ("FC9729AE50FCAD69".equals(channel)) {
			channelName = "mumayi";
		} else if ("11AEE396DB063871".equals(channel)) {
			channelName = "kaopu";
		} else if ("8300D7FDB402F76E".equals(channel)) {
			channelName = "lb7881";
		} else if ("F7373E8EBC2700D7".equals(channel)) {
			channelName = "liantong";
		} else if ("CE1EC10025C4FE44".equals(channel)) {
			channelName = "yidong";
		} else if ("B531C2AA5C613A8C".equals(channel)) {
			channelName = "anfengwang";
		} else if ("8F3AAA415105B8F1".equals(channel)) {
			channelName = "woniuyidong";
		} else if ("65C90E90AECD89B2".equals(channel)) {
			channelName = "ouwan";
		} else if ("1536DEC0CC92A1A4".equals(channel)) {
			channelName = "meitu";
		} else if ("F519CA22173BFFF9".equals(channel)) {
			channelName = "youxiqun";
		} else if ("159A43C7136AFA2A".equals(channel)) {
			channelName = "huangyou";
		} else if ("83219852FEA4191D".equals(channel)) {
			channelName = "07073";
		} else if ("9F6FFDC30F5F0E97".equals(channel)) {
			channelName = "youlong";
		} else if ("".equals(channel)) {
			channelName = "";
		} else if ("4ff036a13254eafe".equals(channel)) {
			channelName = "yijietest";
		} else if ("91306CA8BE0D98DD".equals(channel)) {
			channelName = "tt";
		} else if ("14A1382EC59A6F70".equals(channel)) {
			channelName = "guopan";
		} else if ("267153B2FA653815".equals(channel)) {
			channelName = "youliang";
		} else if ("2FC37DC4B59D492B".equals(channel)) {
			channelName = "leyou";
		} else if ("66B5E99024A83695".equals(channel)) {
			channelName = "xiao7";
		} else if ("4FF5CC785A025E34".equals(channel)) {
			channelName = "douyou";
		}
		// Callers receive the shared static value, so calls from more than one thread all read and
		// write the same field.
		return channelName;

	}

}
