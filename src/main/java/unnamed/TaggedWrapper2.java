/*
 * Bundles many unrelated callbacks into one wrapper that stores a single `target` object and casts
 * it to whatever type each interface method needs. The callbacks include folder and start-menu UI
 * actions, FTP-style login checks, a barcode-scan launcher, a load-state machine, a protobuf-style
 * message writer and a large bit-mixing routine over the fields of an `ItemBinderSet`. A `type`
 * byte is fixed at construction. It decides what the byte-only constructor creates as the target,
 * and it selects a branch in `onError` and `addAppsToFolder`. Every other method ignores `type`
 * and assumes `target` already has the right class, so a wrapper must only be used through the
 * interface that matches the object it was built with; otherwise the cast throws
 * `ClassCastException`.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.AppsListActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity;

import desktop.Entity.ViewItem;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One instance serves just one role at a time: the constructor argument decides which of the
 * implemented interfaces can be called without a cast failure.
 */
public final class TaggedWrapper2 implements RailListener, FailureListener, ConnectionFailureHandler, AppsCallback, ValueApplier,
        IconCallback, ResultHolder2, ClickAction, AccountStore,
        Consumer2, BlockProcessor,
        ValueSetter, BufferRewinder, ThumbnailSource, MessageDisplay, ScanContinuation,
        TickScheduler, ShortcutCallback, TableEntry, OutputSink {
    /**
     * Tag set once by a constructor; it is read by the byte-only constructor to choose a default
     * target and by the `onError` and `addAppsToFolder` switches.
     */
    public final byte type;
    /**
     * Shared receiver for every method, cast on each call to the type that method expects; it is
     * left null when the byte-only constructor gets tag 15.
     */
    public Object target;

    /**
     * The owner argument is not stored; tag 26 routes `onError` to its default branch, which calls
     * `fail` on the listener.
     */
    public TaggedWrapper2(ApiConnection owner, ResultListener3 target) {
        this.type = (byte) 26;
        this.target = target;
    }

    /**
     * Links both ways: the writer's `wrapper` field points back at this object, and `writeMessage`
     * hands `this` to the schema so nested output goes through the same writer.
     */
    public TaggedWrapper2(ProtoOutput writer) {
        this.type = (byte) 22;
        this.target = writer;
        writer.wrapper = this;
    }

    /**
     * Caller supplies both the target and the tag, so the caller must keep the two consistent with
     * the methods it will call.
     */
    public TaggedWrapper2(Object value, byte type) {
        this.type = type;
        this.target = value;
    }

    /**
     * Creates the target itself from the tag; for example tag 27 gets a false `AtomicBoolean`, tag
     * 15 keeps a null target and any unlisted tag such as 3 gets an `AtomicInteger` starting at 0.
     */
    public TaggedWrapper2(byte type) {
        this.type = type;
        switch (type) {
            case 6:
                // Tag 6 starts its state holder at the idle singleton, the state `updateState`
                // treats as replaceable.
                Object value = IdleState.INSTANCE;
                this.target = StateFlows.of(value);
                break;
            case 27:
                this.target = new AtomicBoolean(false);
                break;
            case 7:
                this.target = new ConcurrentHashMap(4);
                break;
            case 5:
                // The time unit is only null-checked and is not passed to the cache; the cache
                // gets the default scheduler alone.
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Objects.requireNonNull(timeUnit);
                WorkScheduler scheduler = WorkScheduler.DEFAULT;
                Objects.requireNonNull(scheduler);
                ScheduledCache cache = new ScheduledCache(scheduler);
                this.target = cache;
                break;
            case 15:
                break;
            default:
                this.target = new AtomicInteger(0);
                break;
        }
    }

    @Override
    public void onError(ConnectionOutcome outcome) {
        switch (type) {
            case 21:
                ((ConnectionFailureHandler) target).onError(outcome);
                break;
            default:
                RuntimeException error = new RuntimeException("Connection failed.");
                ((ResultListener3) target).fail(error);
                break;
        }
    }

    /**
     * Posts a tag-4 runnable to the activity held by the task, so the work runs on that activity's
     * UI thread and not on the caller's thread.
     */
    public void postToUiThread() {
        ((MainActivityTask2) target).activity.runOnUiThread(new TaggedRunnable((byte) 4));
    }

    @Override
    public void addAppsToFolder(ArrayList appsList) {
        switch (type) {
            case 9:
                int size = appsList.size();
                FolderPopup folderPopup = (FolderPopup) target;
                MainActivity mainActivity = folderPopup.activity;
                // The limit is a strict 20: a folder with 19 apps opens the picker, while one with
                // 20 or more shows the limit toast.
                if (size < 20) {
                    // Request code 43 and the folder label plus current page let the activity's
                    // result handler know which folder and page to add the chosen apps to.
                    mainActivity.startActivityForResult(new Intent(mainActivity, (Class<?>) AppsListActivity.class)
                            .putExtra("isAddApps", true)
                            .putExtra("folderName", folderPopup.folderItem.label)
                            .putExtra("pageNo", mainActivity.viewPager.getCurrentItem()), 43);
                } else {
                    ToastMaker.makeText(mainActivity, R.string.shortcut_limit_reached, 0).show();
                }
                break;
            default:
                ((MainActivity) ((MultiTaskRunnable) target).target).runOnUiThread(new MultiTaskRunnable2(this, (byte) 29));
                break;
        }
    }

    @Override
    public void applyTo(Object facade) {
        ((RefConsumer) facade).bind((DualRef) target);
    }

    @Override
    public void onItemClicked() {
        ContextMenuClickListener contextMenuClickListener = (ContextMenuClickListener) target;
        ((HomeScreenView) contextMenuClickListener.homeView).openByLabel(((ViewItem) contextMenuClickListener.item).label);
    }

    @Override
    public FtpAccount authenticate(LoginRequest request) throws LoginFailedException {
        FileCacheSpec fileCacheSpec = (FileCacheSpec) target;
        String hash = null;
        if (request instanceof PasswordLogin) {
            PasswordLogin login = (PasswordLogin) request;
            if (isUser(login.userName)) {
                String password = login.password;
                if (password != null) {
                    // Only a password that is not blank is checked
                    for (int i = 0; i < password.length(); i++) {
                        if (!Character.isWhitespace(password.charAt(i))) {
                            try {
                                // The password plus a fixed suffix is hashed with SHA-512 and then
                                // encoded, so the stored label must hold that same encoded digest
                                // for the comparison to match.
                                byte[] digest = MessageDigest.getInstance("SHA-512").digest((password + "H§R&q}9").getBytes("UTF-8"));
                                hash = new String(ByteEncoder.encode(digest), "UTF-8");
                            } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
                            }
                            // If hashing threw, `hash` is still null and `equals` returns false,
                            // so the login fails rather than passing.
                            if (fileCacheSpec.label.equals(hash)) {
                                return createConfig(fileCacheSpec.name, fileCacheSpec.label);
                            }
                            break;
                        }
                    }
                }
            }
        } else if (request instanceof AnonymousLogin) {
            // The `getClass` call throws `NullPointerException` when the target is null, even
            // though the anonymous path never reads the spec.
            fileCacheSpec.getClass();
            return createConfig("anonymous", null);
        }
        throw new LoginFailedException();
    }

    // Mixes the state words in place; the arguments are not read.
    @Override
    public void processBlock(byte[] input, byte[] output) {
        // Every field is first copied into a local before it is overwritten, so all results in one
        // call come from the values present at entry plus intermediates of this same call; for
        // example `K` is read into `i3` here and later rewritten from `i3`.
        ItemBinderSet itemBinderSet = (ItemBinderSet) target;
        int i = itemBinderSet.R0;
        int i1 = itemBinderSet.S0 ^ i ^ itemBinderSet.J0;
        int i0 = itemBinderSet.i0;
        int i2 = ~i1 & i0;
        int i3 = itemBinderSet.K;
        int i4 = itemBinderSet.S;
        int i5 = ~i4 & i3;
        int o0 = itemBinderSet.o0;
        int i6 = o0 ^ i5;
        int i21 = itemBinderSet.i2;
        int i7 = i21 ^ i3;
        int i8 = i3 & i21;
        int a0 = itemBinderSet.a0;
        int i9 = ~a0;
        int i10 = i3 & i9;
        int i11 = ~itemBinderSet.w0 & i3;
        int i12 = itemBinderSet.C;
        int i13 = i12 ^ i11 | a0;
        int i14 = itemBinderSet.z1 & i3;
        int e2 = itemBinderSet.e2;
        int i15 = e2 ^ i14;
        int i16 = i14 ^ itemBinderSet.F0;
        int i17 = ~i12;
        int z0 = itemBinderSet.z0;
        int i18 = o0 ^ i3 & z0;
        int i19 = i3 & i17;
        int i20 = i12 ^ i19;
        int i22 = a0 & i20 & i0;
        int i23 = z0 ^ i3 & i12;
        int i24 = ~i20 & a0;
        int i25 = e2 ^ itemBinderSet.S1 & i3;
        int m = itemBinderSet.m;
        int i26 = ~m;
        int j2 = itemBinderSet.j2;
        int g0 = itemBinderSet.g0;
        int i27 = j2 ^ i25 & i26 ^ i16 & i17;
        int i28 = i27 | g0;
        int i29 = g0 & i27;
        int i30 = itemBinderSet.O1;
        int i31 = i3 & ~i30;
        int u = itemBinderSet.u;
        int i32 = m | u ^ i31;
        int i33 = i23 ^ (z0 ^ i3) & i9;
        int g = itemBinderSet.g;
        int i34 = ~(i10 ^ i6 ^ i33 & i0) & g;
        int i35 = i0 & ~i33;
        int e = itemBinderSet.e;
        int i36 = e ^ i31;
        int i37 = itemBinderSet.Y0;
        // Several words, such as `d`, `r`, `J`, `X`, `b0` and `l0`, are updated as their old value
        // XOR a new mix, so each call folds fresh bits into the running state rather than
        // replacing it.
        int i38 = (i18 & i9 ^ (i3 & ~i21 ^ i37) ^ i2) & g ^ (i7 ^ i24 ^ i22) ^ itemBinderSet.d;
        itemBinderSet.d = i38;
        int i39 = i0 & (i3 & ~i ^ i4 ^ itemBinderSet.Q0);
        int f2 = itemBinderSet.f2;
        int i40 = i3 & f2;
        int i41 = f2 ^ i40;
        int i42 = i0 & ~(a0 | i4 ^ i19);
        int v0 = itemBinderSet.v0;
        int i43 = i15 ^ (m | i41);
        int i44 = ~((itemBinderSet.N0 ^ (i11 ^ v0)) & i0 ^ (i8 ^ i13)) & g ^ ((i12 ^ i5) & i9 ^ i7 ^ i39) ^ itemBinderSet.r;
        itemBinderSet.r = i44;
        int b = itemBinderSet.b;
        int i45 = ~b;
        int i46 = i44 & i45;
        int i48 = b ^ i46;
        int i49 = itemBinderSet.w1 ^ i31 ^ i32;
        int i50 = (i30 ^ i3 & ~j2 ^ itemBinderSet.F1) & i17 ^ i49;
        // A compound XOR assignment updates `x` and keeps the new value in a local for later
        // steps.
        int i51 = itemBinderSet.x ^= i37 ^ i3 ^ a0 ^ i35 ^ i34;
        int i52 = i36 ^ (m | i40) ^ (i12 | i41 ^ m & ~(e ^ i40));
        int i53 = itemBinderSet.J ^ (i52 ^ i29);
        itemBinderSet.J = i53;
        int i54 = i52 ^ i28 ^ itemBinderSet.X;
        itemBinderSet.X = i54;
        int b0 = itemBinderSet.b0;
        int i55 = i43 ^ (i12 | i40 ^ (u ^ i40) & i26);
        int i56 = b0 ^ (i55 ^ (i50 | g0));
        itemBinderSet.b0 = i56;
        int i57 = i55 ^ g0 & i50 ^ itemBinderSet.l0;
        itemBinderSet.l0 = i57;
        int i58 = itemBinderSet.f = (v0 ^ i3 & ~v0) & a0 ^ i6 ^ itemBinderSet.y0 ^ ~(i9 & (i3 & v0 ^ v0) ^ i42) & g ^ itemBinderSet.f;
        int r0 = itemBinderSet.r0;
        int i59 = itemBinderSet.P;
        int i60 = r0 & ~i59 ^ itemBinderSet.b1 ^ itemBinderSet.a;
        int i61 = itemBinderSet.U;
        int i62 = ~i60;
        int i63 = i61 & i62;
        int i64 = i61 ^ i63;
        int c2 = itemBinderSet.c2;
        int i65 = itemBinderSet.L0;
        int i66 = i65 ^ c2 & i62;
        int i67 = itemBinderSet.E;
        int i68 = i67 | i66;
        int i69 = itemBinderSet.A1 | i60;
        int i70 = itemBinderSet.C1;
        int i71 = ~(i70 ^ i69) & i67;
        int i72 = itemBinderSet.T1;
        int i73 = i61 ^ i72 & i62 | i67;
        int i74 = i60 | i72;
        int c0 = itemBinderSet.c0;
        int i75 = c0 ^ i74;
        int i76 = i60 | i65;
        int i77 = i67 | i61 ^ i76;
        int i78 = i60 | c2;
        int n1 = itemBinderSet.n1;
        int i79 = i72 ^ i76;
        int i80 = i72 ^ i63;
        int i81 = i60 | c0;
        int i82 = ~i67;
        int i83 = itemBinderSet.M;
        int i84 = i83 & (i64 ^ i67 & ~(c0 ^ i81));
        int i85 = i72 ^ i60;
        int k0 = itemBinderSet.k0;
        int i86 = i65 ^ itemBinderSet.G0 & i62;
        int i87 = i83 & (i64 ^ (i74 | i67));
        // The result feeds only the new value of `l` and, through `i314`, the later updates of
        // `S`, `Z0`, `y` and `M`, so this word must be computed before them.
        int i88 = i66 ^ ~(n1 ^ i78) & i67 ^ i83 & ~(i85 ^ i67 & (i61 ^ i78)) ^ ~(i85 ^ i68 ^ i83 & (i85 ^ i73)) & k0
                ^ itemBinderSet.l;
        itemBinderSet.l = i88;
        int i89 = i60 | i61;
        int i91 = c0 ^ i89;
        int i92 = i83 & ~(i80 ^ i67 & ~i86);
        int t0 = itemBinderSet.t0;
        int i93 = itemBinderSet.q0 ^ t0 & i60;
        int i94 = itemBinderSet.G;
        int i95 = ~i94;
        int i96 = itemBinderSet.j = i85 ^ i67 & i89 ^ i83 & (i75 ^ i78 & i82) ^ ~(i89 ^ i77 ^ i84) & k0 ^ itemBinderSet.j;
        int i97 = itemBinderSet.d1 & i60;
        int i98 = i94 | itemBinderSet.m0 ^ i97;
        int i99 = i60 & itemBinderSet.Y1;
        int i100 = ~(itemBinderSet.u0 ^ i99 ^ i93 & i95) & k0;
        int i101 = itemBinderSet.q & i60;
        int e1 = itemBinderSet.e1;
        int i102 = e1 ^ i101;
        int i103 = ~(i102 ^ (i94 | i102)) & k0;
        int s0 = itemBinderSet.s0;
        int i104 = i86 ^ i67 & (n1 & i62);
        int i105 = s0 & i62 ^ t0;
        int i106 = itemBinderSet.U0 & i60;
        int f1 = itemBinderSet.f1;
        int i107 = f1 ^ i106;
        int i108 = i94 | itemBinderSet.g1 ^ i60 & ~t0;
        int i109 = i83 & (i70 ^ i76 ^ itemBinderSet.p1);
        int k1 = itemBinderSet.k1;
        int i110 = i94 | itemBinderSet.i1 ^ i60 & ~k1;
        int i111 = i91 ^ i79 & i82 ^ i92 ^ ~(i80 ^ (i72 ^ i70 & i62) & i82 ^ i87) & k0 ^ itemBinderSet.h0;
        itemBinderSet.h0 = i111;
        int i112 = i53 | i111;
        int i113 = i53 & ~i111;
        int i114 = i111 & i53;
        int i115 = ~i53;
        int i116 = ~i114;
        int i117 = i53 & i116;
        int i118 = i111 ^ i53;
        int i119 = itemBinderSet.j1 ^ i60 ^ i110 ^ i103 ^ i59;
        itemBinderSet.u0 = i119;
        int i120 = i94 | itemBinderSet.y1 & i60;
        int i121 = itemBinderSet.V0 & i60;
        int i122 = i107 ^ i108 ^ k0 & (itemBinderSet.X0 ^ i121 ^ i98) ^ itemBinderSet.n;
        itemBinderSet.n = i122;
        // `e2`, `V0`, `t0` and `X0` were already read into locals earlier in this call, so these
        // writes affect only the next call's mixing.
        itemBinderSet.e2 = i58 & ~i122;
        itemBinderSet.V0 = itemBinderSet.t0 = i122 | i58;
        itemBinderSet.X0 = i58 ^ i122;
        int i123 = itemBinderSet.F;
        int i124 = k1 ^ i60 & ~f1 ^ i120;
        int i125 = i123 ^ ((i105 ^ (e1 ^ i97) & i95) & ~k0 ^ i124);
        itemBinderSet.F = i125;
        itemBinderSet.d1 = i57 | i125;
        int i126 = i124 ^ i100 ^ itemBinderSet.B;
        itemBinderSet.B = i126;
        int i127 = ~i126;
        int i128 = i53 & i127;
        int i129 = i126 | i53;
        int i130 = i126 | i117;
        int i131 = i53 ^ i130;
        int i132 = i75 ^ i71 ^ i109 ^ k0 & ~(i104 ^ i83 & ~(i89 ^ i67 & ~i81)) ^ itemBinderSet.j0;
        itemBinderSet.j0 = i132;
        int i133 = itemBinderSet.Z0 | i59;
        int i134 = itemBinderSet.E1 ^ i133 ^ itemBinderSet.o;
        int i135 = itemBinderSet.P0 | i134;
        int i136 = itemBinderSet.t1 ^ i135 ^ itemBinderSet.Z;
        itemBinderSet.Z = i136;
        int i137 = i136 & i116;
        int i138 = itemBinderSet.s1 | i134;
        int i139 = itemBinderSet.d0 = itemBinderSet.d2 ^ i138 ^ itemBinderSet.d0;
        int i140 = itemBinderSet.H0 | i134;
        int i141 = itemBinderSet.q1 ^ i140 ^ itemBinderSet.H;
        itemBinderSet.H = i141;
        int i142 = i141 ^ b;
        int i143 = i141 & i119;
        int i144 = i141 & i45;
        int i145 = i44 & i144;
        int i146 = b | i144;
        int i147 = i46 ^ i146;
        int i148 = i141 | b;
        int i149 = ~i141;
        int i150 = i44 & i149;
        int i151 = ~i119;
        int i152 = i119 ^ i141 & i151;
        int i153 = b & i149;
        int i154 = i44 & ~(b & ~i153);
        int i155 = b ^ i154;
        int i156 = i153 ^ i44;
        int i157 = i44 & i153;
        int i158 = i141 & b;
        int i159 = i44 & i158;
        int i160 = i158 ^ i44;
        int i161 = i44 & i141;
        int i162 = i119 ^ i143;
        int i163 = ~i54;
        int i164 = itemBinderSet.X1 & ~i134;
        int i165 = itemBinderSet.M1 ^ i164 ^ itemBinderSet.D;
        itemBinderSet.D = i165;
        int i166 = ~i165;
        int i167 = i56 & i166;
        int i168 = i59 | itemBinderSet.c1;
        int i169 = itemBinderSet.a1 ^ i168 ^ itemBinderSet.s;
        int i170 = itemBinderSet.I;
        int i171 = ~i170;
        int e0 = itemBinderSet.e0;
        int i172 = i169 & i171;
        int i173 = e0 ^ i172;
        int i174 = itemBinderSet.M0;
        int c = itemBinderSet.c;
        int k = itemBinderSet.k;
        int i175 = k | ~(i169 & i174) & c ^ i174;
        int i176 = i169 & itemBinderSet.Z1;
        int i177 = itemBinderSet.O0;
        int i178 = c & ~(i177 ^ i176);
        int i179 = itemBinderSet.K0;
        int i180 = i169 & ~i177;
        int i181 = i177 ^ i169 & i177;
        int i182 = c & ~(i179 ^ i180);
        int x1 = itemBinderSet.x1;
        int i183 = i144 ^ i145;
        int i184 = i148 ^ i145;
        int i185 = i146 ^ i150;
        int i186 = i142 ^ i157;
        int i187 = i142 ^ i159;
        int i188 = i158 ^ i150;
        int i189 = i141 ^ i161;
        int i190 = i181 ^ x1;
        int i191 = i169 ^ c & i181;
        int n0 = itemBinderSet.n0;
        int i192 = ~k;
        int i193 = i169 & ~n0;
        int x0 = itemBinderSet.x0;
        int i194 = x0 ^ i193 ^ i182 ^ itemBinderSet.I0;
        int i195 = itemBinderSet.A;
        int i196 = ~i195;
        int i197 = i169 & ~e0;
        int i198 = k | c & (i177 ^ i197);
        int i199 = i174 ^ i169 ^ i178 ^ itemBinderSet.T0 ^ i194 & i196 ^ itemBinderSet.T;
        itemBinderSet.T = i199;
        itemBinderSet.I0 = i199 & i166;
        int i200 = i195 | (i197 ^ itemBinderSet.l1) & i192 ^ i180;
        int i201 = x0 ^ i169 & x0 ^ itemBinderSet.p0;
        int i202 = i177 ^ i169 & i170;
        int i203 = itemBinderSet.z ^ (i173 ^ c & (i177 ^ i180) ^ (c | i202) & i192 ^ (i195 | c & ~(n0 ^ i193) ^ i190 & i192));
        itemBinderSet.z = i203;
        int i204 = i203 | i156;
        int i205 = ~i203;
        int i206 = i156 ^ (i203 | i183);
        int i207 = i57 | i187 ^ (i203 | i184) ^ i96 & (i142 ^ i188 & i205);
        int i208 = i96 & (i160 ^ i156 & i205);
        int i209 = i96 & (i144 ^ i156 & i203);
        int i210 = i147 ^ (i203 | i155);
        int i211 = i48 ^ i185 & i205 ^ i96 & ~(i203 & ~i146) ^ (i57 | i159 ^ i96 & (i141 ^ i189 & i205)) ^ itemBinderSet.O;
        itemBinderSet.O = i211;
        int i212 = i112 & i115;
        int i213 = i126 | i114;
        int i214 = i153 ^ i154;
        int i215 = i126 | i111;
        int i216 = i118 ^ i112 & i127;
        int i217 = i118 ^ i118 & i127;
        int i218 = i212 ^ i128;
        int i219 = i111 ^ (i126 | i212);
        int i220 = i111 ^ i129;
        int i221 = i118 ^ i128;
        int i222 = i111 ^ i128;
        int i223 = i118 ^ i111 & i127;
        int i224 = i112 ^ i213;
        int i225 = i206 ^ i96 & ~(i144 ^ i146 & i205);
        int i226 = i225 ^ i207 ^ i67;
        itemBinderSet.E = i226;
        int i227 = i225 ^ (i210 ^ i96 & (i147 ^ i161 & i205)) & i57 ^ i195;
        itemBinderSet.v0 = i227;
        int i228 = ~i57;
        itemBinderSet.m = i186 ^ i204 ^ i208 ^ (i155 ^ i214 & i205 ^ i209) & i228 ^ m;
        int i229 = c & ~(i169 & ~i174) ^ itemBinderSet.V1 ^ i198 ^ (i191 ^ i201 & i192) & i196 ^ itemBinderSet.N;
        itemBinderSet.N = i229;
        int i230 = itemBinderSet.p0 = i229 & i125;
        int i231 = i229 & i51;
        itemBinderSet.M0 = i229 ^ i132;
        int i232 = i132 | i229;
        int i233 = ~i229 & i132;
        int i234 = i51 & i233;
        int i235 = ~i233 & i132;
        int i236 = i229 & ~i132;
        itemBinderSet.c2 = i236;
        int i237 = i132 | i236;
        int i238 = i51 & i237;
        int i239 = i229 & ~i125;
        itemBinderSet.m0 = i139 | i230 ^ i239 & i228;
        itemBinderSet.Q0 = i239;
        int i240 = itemBinderSet.t1 = i229 & i132;
        int i241 = itemBinderSet.R ^ (i202 ^ c & (i170 ^ i172) ^ i175 ^ i200);
        itemBinderSet.R = i241;
        int i242 = ~i241;
        int i243 = i222 ^ i216 & i242 ^ i136 & ~(i219 ^ ~i222 & i241)
                ^ i58 & ~(i212 ^ i241 & i224 ^ i136 & (i217 ^ ~i118 & i241)) ^ g;
        itemBinderSet.g = i243;
        int i244 = i221 | i241;
        itemBinderSet.u = i58 & ~(i136 & ~(i53 ^ i241 & ~i223) ^ i241 & ~i220) ^ (i215 & i242 ^ i223 ^ i136 & (i222 ^ i244)) ^ u;
        int i245 = i117 ^ i126;
        int i246 = i114 ^ i213;
        int i247 = i241 & ~(i114 ^ i114 & i127) ^ i245 ^ i136 & (i131 ^ i241 & i111)
                ^ i58 & ((i241 | i218) ^ i136 & ~(i246 ^ i244)) ^ i61;
        itemBinderSet.U = i247;
        int i248 = i58 & (i245 ^ i241 & (i113 & i127) ^ i136 & ~(i130 ^ i241 & i217)) ^ (i118 ^ i241 & ~i246 ^ i137)
                ^ e0;
        itemBinderSet.e0 = i248;
        int i249 = itemBinderSet.G0 = i248 & i227;
        int i250 = itemBinderSet.f2 = i211 | i248;
        int i251 = i247 & i226;
        int i252 = ~i248;
        itemBinderSet.C1 = i250 & i252;
        itemBinderSet.U0 = i248 ^ i227;
        itemBinderSet.e1 = ~i211 & i248;
        // The inner assignment stores `i1` first and `g1` then derives from it, so the two must
        // stay in this nested order.
        itemBinderSet.g1 = ~(itemBinderSet.i1 = i248 & i211) & i248;
        int i253 = itemBinderSet.b1 = i211 ^ i248;
        itemBinderSet.l1 = i227 | i248;
        itemBinderSet.Y1 = (itemBinderSet.A1 = ~i227 & i248) | i227;
        itemBinderSet.T1 = ~(itemBinderSet.y1 = i252 & i227) & i227;
        int i254 = itemBinderSet.D1 ^ itemBinderSet.Q;
        itemBinderSet.Q = i254;
        int i255 = ~i254;
        int i256 = e & i255;
        int i257 = itemBinderSet.Y;
        itemBinderSet.o1 = e ^ i257 & i255;
        int i258 = itemBinderSet.B0;
        int i259 = i258 & i255;
        int i260 = i259 & i171;
        int i261 = i258 ^ itemBinderSet.L1 & i255;
        int i262 = itemBinderSet.R1;
        int i263 = itemBinderSet.G1;
        int i264 = i263 & i255;
        int i265 = itemBinderSet.H1;
        int i266 = i262 ^ i254;
        int i267 = g0 & ~(i254 | itemBinderSet.U1);
        int i268 = itemBinderSet.J1;
        int i269 = g0 & i264;
        int i270 = g0 & ~(e ^ (i254 | i268));
        int i271 = i263 ^ i256;
        int i272 = i195 | i271 ^ g0 & i266 ^ (i262 ^ i259 ^ g0 & (i257 ^ i256) | i170);
        itemBinderSet.L0 = i195 | i262 ^ (e ^ (i254 | i265) ^ g0 & ~i266) & i171;
        int i273 = i254 | e;
        int i274 = i162 & i163;
        itemBinderSet.s1 = i170 | i257 ^ g0 & (i258 ^ i273);
        int i275 = i266 ^ g0 ^ (i257 ^ g0 & (i268 ^ i273)) & i171
                ^ (i265 ^ i264 ^ i267 ^ (i264 ^ g0 & ~i271) & i171) & i196 ^ itemBinderSet.f0;
        itemBinderSet.f0 = i275;
        int i276 = i275 ^ i126;
        int i277 = i276 ^ (i38 | i276);
        int i278 = i53 & ~i277;
        int i279 = i275 & i127;
        int i280 = i277 & i53;
        int i281 = ~i38;
        int i282 = i275 & i281;
        int t = itemBinderSet.t;
        int i283 = t & (i279 ^ i282 & i53);
        int i284 = i119 | i275;
        int i285 = ~i275;
        int i286 = i284 & i285;
        int i287 = i286 ^ i143;
        int i288 = i54 & i287;
        int i289 = i119 ^ i141 & ~i286;
        int i290 = i275 ^ i143;
        int i291 = i119 & i285;
        int i292 = i141 & i291;
        int i293 = i203 | i284 ^ i292 ^ i274;
        int i294 = i291 ^ i141 ^ i54;
        int i295 = i119 ^ i275;
        int i296 = i284 ^ i141 & ~i295 ^ (i54 | i290);
        int i297 = i289 ^ i54 & i290 ^ (i203 | i292) ^ i38 & ~(i296 ^ i296 & i205) ^ i134;
        itemBinderSet.o = i297;
        int i298 = i295 ^ i143 | i54;
        int i299 = i275 & i151 ^ i143;
        int i300 = i299 & i163;
        int i301 = (i152 ^ i300) & i205;
        int i302 = i299 ^ i288 ^ (i289 ^ i54 & ~i287) & i205
                ^ i38 & ~(i292 ^ (i287 | i54) ^ (i203 | i141 ^ (i286 ^ i141 & i295 | i54))) ^ i169;
        itemBinderSet.s = i302;
        itemBinderSet.M1 = ~i302 & i249;
        itemBinderSet.x1 = i302 & i227;
        itemBinderSet.n1 = i302 & i248;
        int i303 = i38 | i275;
        int i304 = i275 & i126;
        int i305 = i38 | i304;
        int i306 = (i299 ^ i54 & ~i299) & i205;
        int i307 = i38 | i126 & ~i304;
        itemBinderSet.K = i289 ^ i298 ^ i293 ^ i38 & ~(i295 ^ i292 ^ i300 ^ (i292 ^ (i54 | i275)) & i205) ^ i3;
        int i308 = i54 | i275 ^ i141 & i275;
        int i309 = i304 & i281;
        int i310 = i126 | i275;
        int i311 = i310 & i127;
        int i312 = i311 ^ i305;
        int i313 = i311 ^ i38;
        int i314 = ~i88;
        int i315 = i310 ^ i309;
        itemBinderSet.S = i312 ^ i315 & i115 ^ t & (i312 ^ i53 & ~(i279 ^ i307))
                ^ (i310 ^ (i38 | i310) ^ i53 & (i304 ^ i305) | i88) ^ i4;
        int i316 = i310 ^ i307;
        itemBinderSet.Z0 = i276 ^ i316 & i53 ^ t & ~(i38 ^ i53 & ~(i310 ^ i303)) ^ (i313 ^ i53 & ~(i275 ^ i307) ^ i283) & i314
                ^ i254;
        int i317 = i126 & i285;
        itemBinderSet.y ^= (i317 ^ i309 ^ i280 ^ t & ~(i38 ^ (i53 | i310 ^ i38))) & i314 ^ (i312 ^ i278 ^ t & (i53 | i315));
        int i318 = (i88 | i282 ^ i317 & i281 & i115 ^ t & (i282 ^ i53 & ~i310))
                ^ (i276 ^ (i53 | i310 & i281) ^ t & ~(i313 ^ i316 & i115)) ^ i83;
        itemBinderSet.M = i318;
        int i319 = ~i318;
        int i320 = i247 & i319;
        int i321 = i226 & i318;
        int i322 = i321 ^ i251;
        int i323 = i226 & i319;
        // From here the new `M` value is spread into many derived words (`O0`, `K0`, `S1`, `R0`,
        // `p1` and others) that the next call reads as inputs.
        int i324 = itemBinderSet.O0 = i323 ^ i320;
        int i325 = i247 & i323;
        int i326 = ~i323 & i226;
        itemBinderSet.K0 = i326;
        int i327 = itemBinderSet.S1 = i326 ^ i247 & i321;
        int i328 = ~i326 & i247;
        itemBinderSet.c1 = i318 & ~i297;
        itemBinderSet.a1 = ~(itemBinderSet.G1 = i243 & i318) & i243;
        int i329 = ~i243;
        itemBinderSet.x0 = i318 & i329;
        int i330 = i294 ^ i306;
        itemBinderSet.F0 = (itemBinderSet.U1 = i318 ^ i243) ^ i297;
        int i331 = ~i226;
        int i332 = i318 & i331;
        int i333 = i332 | i226;
        int i334 = i333 ^ i251;
        int i335 = i247 & i332;
        int i336 = ~i332 & i247;
        int i337 = itemBinderSet.R0 = (i318 | i226) ^ i336;
        int i338 = itemBinderSet.p1 = i321 ^ i335;
        itemBinderSet.Y0 = (itemBinderSet.z0 = i318 | i243) & i329;
        itemBinderSet.j2 = i243 & i319;
        int i339 = itemBinderSet.O1 = i333 ^ i247 & i318;
        int i340 = i318 ^ i226;
        int i341 = itemBinderSet.H0 = i340 ^ i336;
        itemBinderSet.y0 = i340 ^ i328;
        int i342 = i340 ^ i251;
        itemBinderSet.w1 = i340 ^ i335;
        int i343 = itemBinderSet.b2 = i247 & i340;
        int i344 = itemBinderSet.w0 = ~i340 & i247;
        int i345 = itemBinderSet.J0 = i340 ^ i343;
        int i346 = i330 ^ i38 & ~(i275 ^ i141 & (i275 & i119) ^ i308 ^ i301) ^ i60;
        itemBinderSet.a = i346;
        itemBinderSet.s0 = i195 | i265 & i255 ^ i269 ^ i260;
        int i347 = itemBinderSet.h ^ (i257 ^ i273 ^ i270 ^ (i261 ^ g0 & (i258 ^ i254)) & i171 ^ i272);
        itemBinderSet.h = i347;
        int i348 = i347 | i232;
        int i349 = i125 & (i232 ^ i348 ^ i231);
        int i350 = i199 & i347;
        int i351 = ~i350;
        int i352 = i132 | i56 & i351;
        int i353 = i165 | i351 & i347;
        itemBinderSet.r0 = i56 | i353;
        int i354 = i350 ^ (i165 | i347);
        itemBinderSet.L1 = i354 ^ i56;
        int i355 = i350 & i166;
        int i356 = ~i56;
        int i357 = itemBinderSet.L & ((i350 ^ i355) & i356 ^ (i132 | i353 ^ i167));
        int i358 = i165 | i350;
        int i359 = ~i347;
        int i360 = i132 ^ i233 & i359;
        int i361 = i347 | i235;
        int p = itemBinderSet.p;
        itemBinderSet.n0 = p | i361 ^ i125 & i361;
        itemBinderSet.V1 = i348;
        itemBinderSet.m1 = i56 | i347;
        int i362 = i318 ^ i325;
        int i363 = i347 | i132;
        int i364 = itemBinderSet.z1 = i51 & ~i363;
        itemBinderSet.i2 = (i132 ^ i363) & i51;
        int i365 = i347 | i229;
        itemBinderSet.F1 = i125 & ~(i229 ^ i365 ^ i234);
        int i366 = i347 & ~i199;
        int i367 = i366 ^ i347 & i166;
        itemBinderSet.A0 = i367 & i356;
        itemBinderSet.d2 = (i56 | i367) ^ i354;
        int i368 = i233 ^ i361;
        int i369 = i368 ^ i238;
        itemBinderSet.q0 = i360 ^ i51 & ~i368;
        int i370 = i51 & ~(i233 ^ i365);
        itemBinderSet.P0 = (i236 ^ i237 & i359) & i51;
        int i371 = i199 | i347;
        itemBinderSet.D1 = i371;
        int i372 = i165 | i371 & i359;
        itemBinderSet.v1 = i132 | i366 ^ i372;
        itemBinderSet.r1 = i371 & i356;
        itemBinderSet.h1 = i366 ^ i371 & i166;
        int i373 = ~(itemBinderSet.c = i371 ^ i358 ^ i56 ^ i352 ^ i357 ^ c);
        itemBinderSet.X1 = i248 & i373;
        itemBinderSet.B1 = i253 & i373;
        int i374 = i371 ^ i355;
        itemBinderSet.A = i56 | i374;
        itemBinderSet.K1 = (i56 | i371 ^ i372) ^ i374;
        int i375 = i132 ^ i240 & i359;
        itemBinderSet.q1 = i375;
        itemBinderSet.W0 = i125 & i375 ^ i364 | p;
        // `S0` is assigned inside this expression, and the final `c0` then drives the last group
        // of derived words through `i376` and `i379`.
        int i376 = ~p & ((itemBinderSet.S0 = i233 ^ i347) ^ i370 ^ i349) ^ (i125 & ~((i51 | i375) ^ i375) ^ i369) ^ c0;
        itemBinderSet.c0 = i376;
        int i377 = itemBinderSet.P = i343 ^ i376;
        int i378 = i322 & i376;
        itemBinderSet.o0 = i344 ^ i376 & i331;
        int i379 = ~i376;
        int i380 = ~i346;
        itemBinderSet.E1 = i345 ^ i379 & i332 ^ (i324 ^ i334 & i379) & i380;
        itemBinderSet.T0 = i377 ^ (i339 ^ i338 & i376) & i380;
        itemBinderSet.N0 = i327 ^ (i323 ^ i325) & i376 | i346;
        itemBinderSet.Q1 = (itemBinderSet.k1 = (i376 | i342) ^ i341) ^ (i362 ^ i378 | i346);
        itemBinderSet.f1 = (itemBinderSet.Z1 = i247 ^ i376 & ~i247) ^ (i376 & i334 ^ i320 | i346);
        itemBinderSet.j1 = i337 ^ i378;
    }

    @Override
    public void reset() {
    }

    @Override
    public Object get() {
        Dependency dependency = (Dependency) ((Consumer2) target).get();
        return new DependencyHolder(dependency);
    }

    @Override
    public void setValue(StoredValue value) {
        ((AtomicReference) target).set(value);
    }

    @Override
    public Object rewind() {
        ByteBuffer byteBuffer = (ByteBuffer) target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    public Object buildConfig() {
        // Copies the seven argument fields, in order, into a new work-state holder; each cast
        // fails if a field has the wrong type.
        WorkStateArgs args = (WorkStateArgs) target;
        return new WorkStateHolder((DataSource) args.firstSource, (DataSource) args.secondSource,
                (DataSource) args.thirdSource, (DataSource) args.fourthSource, (EventHandler) args.firstHandler,
                (EventHandler) args.secondHandler, (WorkConfig) args.config);
    }

    @Override
    public boolean isUser(String str) {
        return ((FileCacheSpec) target).name.equals(str) || "anonymous".equals(str);
    }

    /**
     * Projection holding only the file-path column of the thumbnail row.
     */
    public static final String[] DATA_COLUMNS = {"_data"};

    @Override
    public Cursor query(Uri uri) {
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, DATA_COLUMNS,
                "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    @Override
    public void hide() {
        ((DisplaySettings) target).messageView.setVisibility(8);
    }

    @Override
    public Task2 scanBarcode(Object obj) {
        MorseGate morseGate = (MorseGate) target;
        boolean scannerAvailable;
        if (((ModuleAvailability) obj).available) {
            PackageManager packageManager = morseGate.context.getApplicationContext().getPackageManager();
            scannerAvailable = new Intent().setPackage("com.google.android.gms")
                    .setAction("com.google.android.gms.mlkit.ACTION_SCAN_BARCODE").resolveActivity(packageManager)
                    != null;
        } else {
            scannerAvailable = false;
        }
        Task2 result;
        // The lock keeps the swap of the pending-scan slot and the start of the scan activity
        // together, so two concurrent calls cannot both register a pending scan.
        synchronized (MorseGate.LOCK) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long currentTimeMillis = System.currentTimeMillis();
            if (scannerAvailable) {
                AtomicReference pendingScan = MorseGate.PENDING_SCAN;
                // A scan that is still pending is completed with a null result before the new one
                // takes its place, so at most one scan waits on the slot.
                Pair previous = (Pair) pendingScan.getAndSet(null);
                if (previous != null) {
                    ((Task2) ((CancellationSource) previous.second).token.value).setResultIfPending(null);
                }
                CancellationSource cancellationSource = new CancellationSource();
                TaskSource taskSource = new TaskSource(cancellationSource.token);
                pendingScan.set(new Pair<>(taskSource, cancellationSource));
                Intent intent = new Intent(morseGate.context, (Class<?>) GmsBarcodeScanningDelegateActivity.class);
                intent.putExtra("extra_supported_formats", morseGate.options.formats);
                // These `getClass` calls only null-check the options object; the manual-input and
                // auto-zoom extras are fixed values.
                morseGate.options.getClass();
                intent.putExtra("extra_allow_manual_input", false);
                morseGate.options.getClass();
                intent.putExtra("extra_enable_auto_zoom", true);
                intent.setFlags(268435456);
                morseGate.context.startActivity(intent);
                Task2 task = taskSource.task;
                // Both clock readings are taken before the activity starts and are passed to the
                // listener, so the logged timing covers the whole scan.
                task.addListener(new TimedCache(morseGate, elapsedRealtime, currentTimeMillis));
                return task;
            }
            // The static flag makes the install request happen once; later calls only log and fail
            // until the module becomes available.
            if (!MorseGate.installRequested) {
                ModuleInstaller.requestInstall(morseGate.context);
                MorseGate.installRequested = true;
            }
            morseGate.logEvent(200, elapsedRealtime, currentTimeMillis);
            result = TaskCombiner.failed(new ScanException("Waiting for the Barcode UI module to be downloaded.", 200));
        }
        return result;
    }

    @Override
    public void schedule(long time, SampleBuffer2 sampleBuffer2) {
        FlagUtils.submit(time, sampleBuffer2, ((SampleSink) target).queue);
    }

    @Override
    public void showMessage(int resId) {
        TextView display = ((DisplaySettings) target).messageView;
        display.setText(resId);
        display.setVisibility(0);
    }

    @Override
    public FtpAccount findSession(String str) {
        if (isUser(str)) {
            FileCacheSpec fileCacheSpec = (FileCacheSpec) target;
            return createConfig(fileCacheSpec.name, fileCacheSpec.label);
        }
        return null;
    }

    public FtpAccount createConfig(String name, String password) {
        // Every account built here is enabled, uses external storage as its home directory, has a
        // 60-second idle limit and carries the same three permission objects.
        FtpAccount account = new FtpAccount();
        account.enabled = true;
        account.homeDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        account.maxIdleSeconds = 60;
        account.name = name;
        if (password != null) {
            String storedHash = ((FileCacheSpec) target).label;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new WriteAccess());
        arrayList.add(new LimitAuthority(0, 0, (byte) 1));
        arrayList.add(new LimitAuthority(10, 10, (byte) 0));
        // The list is wrapped as unmodifiable, so callers cannot add or remove permissions on the
        // returned account.
        account.permissions = Collections.unmodifiableList(arrayList);
        return account;
    }

    @Override
    public boolean isAdmin(String str) {
        return ((FileCacheSpec) target).name.equals(str);
    }

    public LoadState currentState() {
        // Reads the current state without locking; `updateState` changes it only through
        // compare-and-set.
        StateCell stateCell = (StateCell) target;
        return (LoadState) stateCell.getValue();
    }

    public void resetView() {
        // Returns the start menu to its first state: empty search text, first pager page and the
        // pinned list scrolled to the top.
        StartMenuView startMenuView = (StartMenuView) target;
        EditText editText = startMenuView.activity.searchField;
        if (editText != null && editText.getText() != null) {
            // The text is cleared only when something is there, so an already empty field does not
            // get a redundant `setText`.
            if (editText.getText().length() > 0) {
                editText.setText("");
            }
        }
        int currentItem = startMenuView.pager.getCurrentItem();
        if (currentItem != 0) {
            startMenuView.pager.setCurrentItem(0);
        }
        PinnedAppsFragment pinnedFragment = startMenuView.pinnedFragment;
        if (pinnedFragment != null) {
            View view = pinnedFragment.rootView;
            // Only a nested scroll view is scrolled; any other root view is left as is.
            if (view instanceof NestedScrollView) {
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                nestedScrollView.smoothScrollTo(0, 0);
            }
        }
    }

    public ArrayList collectItems(int i) {
        // Builds one item per entry in line `i` of the layout, and returns an empty list when no
        // layout is available.
        ArrayList arrayList = new ArrayList();
        IntPairHolder holder = (IntPairHolder) target;
        Transaction snapshot = AppPrefs.current();
        CollectionPredicate observer = snapshot != null ? snapshot.observer() : null;
        // Enters the current preferences snapshot for the body; it is restored on both the normal
        // and the exception path, so the previous snapshot always comes back.
        Transaction previous = AppPrefs.enter(snapshot);
        try {
            // Uses the cached layout when the holder says so; otherwise it reads the lazily
            // computed layout.
            LineLayout layout = holder.useCached ? holder.cached : (LineLayout) holder.lazyContent.getValue();
            if (layout != null) {
                // One counter starting at 1 is shared by every item source created in this loop,
                // not one per item.
                Counter counter = new Counter(1);
                counter.value = 1;
                List list = layout.itemsAt(i);
                int size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ValuePair pair = (ValuePair) list.get(i2);
                    ItemFactory itemFactory = holder.itemFactory;
                    // The first value of each pair becomes the item's integer key and the second
                    // is unpacked as a long size.
                    int intValue = ((Number) pair.first).intValue();
                    long size2 = ((PackedSize) pair.second).value;
                    ParseResult empty = IntPairHolder.EMPTY;
                    LineItemSource source = new LineItemSource(null, counter, list, i, layout);
                    arrayList.add(itemFactory.create(intValue, size2, false, source));
                }
            }
            AppPrefs.restore(snapshot, previous, observer);
            return arrayList;
        } catch (Throwable th) {
            AppPrefs.restore(snapshot, previous, observer);
            throw th;
        }
    }

    @Override
    public void launchShortcut() {
        // Goes from the holder's payload to the explorer task, then refreshes that task's page and
        // item on the main activity.
        GameStateHolder holder = (GameStateHolder) target;
        ExplorerTask explorerTask = ((ExplorerCallback) holder.payload).task;
        MainActivity mainActivity = (MainActivity) explorerTask.activity;
        DesktopItemUtils.refreshPage(mainActivity, explorerTask.page, (Integer) explorerTask.item);
    }

    public void setPaused(boolean paused) {
        // The back callback is enabled exactly when the game is paused.
        GameActivity gameActivity = (GameActivity) target;
        gameActivity.backCallback.setEnabled(paused);
        GameHelper helper = gameActivity.gameView.onlineHelper;
        // While an online session is active and not idle, pausing never stops the game view; only
        // a resume after an earlier pause reactivates it.
        if (helper != null && helper.isActive() && !gameActivity.gameView.onlineHelper.state.isIdle()) {
            if (!paused && gameActivity.needsRelayout) {
                gameActivity.needsRelayout = false;
                gameActivity.gameView.setActive(true);
                return;
            }
            return;
        }
        // Pausing a started and active view deactivates it and records that it must be
        // reactivated; for example, pause then resume calls `setActive(false)` and then
        // `setActive(true)`.
        if (paused && gameActivity.gameView.isStarted()) {
            BaseGameView gameView = gameActivity.gameView;
            if (gameView.active) {
                gameActivity.needsRelayout = true;
                gameView.setActive(false);
                return;
            }
        }
        // A resume reactivates the view only when an earlier pause set the flag, so an extra
        // resume does nothing.
        if (!paused && gameActivity.needsRelayout) {
            gameActivity.needsRelayout = false;
            gameActivity.gameView.setActive(true);
        }
    }

    public void updateState(LoadState newState) {
        // Null-checks the new state, then loops on compare-and-set until the stored value is
        // either kept or replaced without a concurrent change in between.
        newState.getClass();
        StateCell stateCell = (StateCell) target;
        Object value;
        LoadState next;
        do {
            value = stateCell.getValue();
            next = (LoadState) value;
            // A done or idle state is always replaced by the new state.
            if (!(next instanceof DoneState) && !ComparisonUtils.areEqual(next, IdleState.INSTANCE)) {
                if (!(next instanceof ProgressState)) {
                    if (next instanceof FailedState) {
                        // A failed state is kept
                        continue;
                    }
                    // Any state type other than done, idle, progress or failed goes to
                    // `Checks.unreachable` and the method returns without writing.
                    Checks.unreachable();
                    return;
                }
                // Progress is only replaced by a state of higher priority
                if (newState.priority <= next.priority) {
                    continue;
                }
            }
            next = newState;
        } while (!stateCell.compareAndSet(value, next));
    }

    public void writeMessage(int fieldNumber, Object messageSet, MessageSchema schema) throws IOException {
        // The target must be the writer given to the `ProtoOutput` constructor, whose `wrapper`
        // field points back at this object.
        ProtoOutput output = (ProtoOutput) target;
        ContinuationArg messageSetElement = (ContinuationArg) messageSet;
        // Wire type 2 is length-delimited, so the element's serialized size must be written before
        // the schema writes the body; the size must match the bytes that follow.
        output.writeTag(fieldNumber, 2);
        output.writeVarint(messageSetElement.serializedSize(schema));
        schema.writeTo(messageSetElement, this);
    }
}
