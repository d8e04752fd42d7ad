package push;

/** The push channel service handed to the mode-settings SPI. */
public final class PushService {
    private static final PushService INSTANCE = new PushService();

    private PushService() {
    }

    public static PushService getInstance() {
        return INSTANCE;
    }
}
