package cn.com.cybetix.soda;

public final class R$transition {
    /**
     * Transition resource ids; 2132082688 is 0x7f150000, entry 0 of type 0x15.
     */
    public static int profile_avatar_shared_enter = 2132082688;
    public static int profile_avatar_shared_return = 2132082689;
    public static int slide_enter = 2132082690;
    public static int slide_return = 2132082691;

    private R$transition() {
    }
}
