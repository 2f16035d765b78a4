/*
 * Fixed report reasons, each with a display name, a follow-up message and a numeric type code (10
 * or 11). The private constructor makes these two constants the only instances.
 */
package cn.com.cybetix.soda.app.entity;

public final class Reason {
	public static final Reason NO_ACTION = new Reason(
			"不希望此人在Soda活跃",
			"谢谢参与维护Soda社区的清净与安全",
			10
	);

	public static final Reason STRANGER_REPORT = new Reason(
			"此人骚扰我且令我不适",
			"提交成功",
			11
	);

	public final int type;
	public final String name;
	public final String toast;

	private Reason(String name, String toast, int type) {
		this.name = name;
		this.toast = toast;
		this.type = type;
	}
}
