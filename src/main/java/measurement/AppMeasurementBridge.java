/*
 * Implements zzlx by forwarding every call to one wrapped zzff and returning its result unchanged.
 * No state is kept except the delegate.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.measurement.internal.zzkb;
import com.google.android.gms.measurement.internal.zzkc;
import com.google.android.gms.measurement.internal.zzlx;

import java.util.List;
import java.util.Map;

public final class AppMeasurementBridge implements zzlx {
    /**
     * This is the only delegate. Nothing is cached or checked before forwarding.
     */
    public final zzff sdk;

    public AppMeasurementBridge(zzff sdk) {
        this.sdk = sdk;
    }

    @Override
    public final int zza(String str) {
        return this.sdk.zza(str);
    }

    @Override
    public final long zzb() {
        return this.sdk.zzb();
    }

    /**
     * The forwarded method names do not match the interface names: zzg goes to zzi, zzh to zzm,
     * zzi to zzn, zzj to zzo and zzk to zzp. Keep these pairings intact when editing.
     */
    @Override
    public final Object zzg(int i) {
        return this.sdk.zzi(i);
    }

    @Override
    public final String zzh() {
        return this.sdk.zzm();
    }

    @Override
    public final String zzi() {
        return this.sdk.zzn();
    }

    @Override
    public final String zzj() {
        return this.sdk.zzo();
    }

    @Override
    public final String zzk() {
        return this.sdk.zzp();
    }

    /**
     * The arguments pass through in the same order, while the names shift again: zzm goes to zzq,
     * zzo to zzr, zzp to zzv and zzq to zzw.
     */
    @Override
    public final List zzm(String str, String str2) {
        return this.sdk.zzq(str, str2);
    }

    @Override
    public final Map zzo(String str, String str2, boolean z) {
        return this.sdk.zzr(str, str2, z);
    }

    @Override
    public final void zzp(String str) {
        this.sdk.zzv(str);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        this.sdk.zzw(str, str2, bundle);
    }

    @Override
    public final void zzr(String str) {
        this.sdk.zzx(str);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        this.sdk.zzz(str, str2, bundle);
    }

    @Override
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        this.sdk.zzA(str, str2, bundle, j);
    }

    /**
     * zzu and zzx both take a zzkc but forward to different methods, zzC and zzQ, so they must not
     * be merged.
     */
    @Override
    public final void zzu(zzkc callback) {
        this.sdk.zzC(callback);
    }

    @Override
    public final void zzv(Bundle bundle) {
        this.sdk.zzF(bundle);
    }

    /**
     * The zzkb callback goes to zzK, and the Bundle overload zzv goes to zzF.
     */
    @Override
    public final void zzw(zzkb callback) {
        this.sdk.zzK(callback);
    }

    @Override
    public final void zzx(zzkc callback) {
        this.sdk.zzQ(callback);
    }
}
