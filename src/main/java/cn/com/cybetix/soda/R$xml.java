package cn.com.cybetix.soda;

public final class R$xml {
    /**
     * XML resource ids; 2132148224 is 0x7f160000, with gaps between entries.
     */
    public static int file_paths_private = 2132148224;
    public static int file_paths_public = 2132148225;
    public static int network_security_config = 2132148228;
    public static int temp_file_paths = 2132148229;
    public static int wechat_provider_paths = 2132148231;

    private R$xml() {
    }
}
