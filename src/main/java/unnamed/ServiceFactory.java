/*
 * Builds a new service on every provide call from the instances held by two providers, choosing
 * the service by kind. Kinds 0, 1 and 2 each have their own branch, and any other value gives a
 * SignalSource.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.ExecutorService;

public final class ServiceFactory implements ValueProvider {
    public final byte kind;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public ServiceFactory(Provider provider, Provider provider2, byte kind) {
        this.kind = kind;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override // unnamed.ValueProvider
    public final Object provide() {
        switch (this.kind) {
            case 0:
                return new AdStorageService((Context) this.firstProvider.instance, (AdStorage) this.secondProvider.instance);
            case 1:
                ExecutorService executorService = (ExecutorService) this.firstProvider.instance;
                DeviceInfo deviceInfo = (DeviceInfo) this.secondProvider.instance;
                String release = Build.VERSION.RELEASE;
                String model = Build.MODEL;
                // 30 counts the fixed text around release and model, and the +1 covers the closing
                // ")". Release "14" and model "X1" give 2 + 30 + 2 + 1 = 35, exactly the length of
                // the finished string, which ends "Android 14; X1)".
                int capacity = String.valueOf(release).length() + 30 + String.valueOf(model).length();
                StringBuilder sb = new StringBuilder(capacity + 1);
                RegionUtils2.appendAll(sb, "Mozilla/5.0 (Linux; Android ", release, "; ", model);
                String userAgent = sb.append(")").toString();
                return new UserAgentClient(executorService, userAgent, deviceInfo.describe());
            case 2:
                return new CacheSource((Context) this.firstProvider.instance, (ExecutorService) this.secondProvider.instance);
            default:
                return new SignalSource((Context) this.firstProvider.instance, (ExecutorService) this.secondProvider.instance);
        }
    }
}
