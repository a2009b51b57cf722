/*
 * Bundles several unrelated callbacks behind one class, and type affects only which loader factory
 * o builds. It opens read-only ParcelFileDescriptors for files and closes them, writes ByteBuffers
 * to files, logs uncaught throwables, and runs a two-step update of WorkSpec rows. Static helpers
 * build a straight-line Path, quote a trigger name and cache a database wrapper in a holder.
 * Several interface methods are empty or return null.
 */
package measurement;

import F2.g_2;
import F2.j_2;

import H2.D_2;
import H2.k_2;

import L2.C_2;
import L2.E_2;
import L2.K_2;
import L2.n_2;
import L2.o_2;
import L2.x_2;
import L2.y_2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import r4.F_2;

public final class ResourceCodec implements V1.c_2, Y1.a_2, Z2.a_2, J2.a_2, K2.b_2, y_2, F2.c_2, n_2 {
    /**
     * Read only by o; the no-argument constructor sets 13, which falls to o's default branch.
     */
    public final int type;

    @Override
    public final Class a() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final Object b() {
        return new D_2();
    }

    /**
     * Empty callback: the key and encode status are ignored.
     */
    @Override
    public final void h(g_2 key, k_2 encodeStatus) {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void f(int index, Object value) {
    }

    /**
     * The resource must be a ParcelFileDescriptor, because any other type fails the cast; an
     * IOException from close reaches the caller.
     */
    @Override
    public final void c(Object resource) throws IOException {
        ((ParcelFileDescriptor) resource).close();
    }

    /**
     * Returns true only when Y2.b_2.d finishes without an IOException. On failure it logs at debug
     * level, when that level is enabled, and returns false instead of throwing.
     */
    @Override
    public final boolean d(Object data, File file, j_2 options) {
        boolean success;
        try {
            Y2.b_2.d((ByteBuffer) data, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            success = false;
        }
        return success;
    }

    @Override
    public final File j(g_2 key) {
        return null;
    }

    public ResourceCodec() {
        this.type = 13;
    }

    public static a2.e_2 createLifecycleScope(a2.f_2 owner) {
        F_2.l(owner, "owner");
        return new a2.e_2(owner);
    }

    /**
     * Adds only a move and one lineTo, so the path is a single straight segment from start to end
     * with no curve.
     */
    public static Path createArc(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static String triggerName(String tableName, String triggerType) {
        F_2.l(tableName, "tableName");
        F_2.l(triggerType, "triggerType");
        // For tableName "workspec" and triggerType "INSERT", this yields
        // `room_table_modification_trigger_workspec_INSERT`, with backticks quoting the identifier
        // for SQL.
        return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`";
    }

    public static c2.c_2 getOrCreateDatabaseWrapper(v0.a_2 refHolder, SQLiteDatabase sqLiteDatabase) {
        F_2.l(refHolder, "refHolder");
        F_2.l(sqLiteDatabase, "sqLiteDatabase");
        // Reuses the wrapper cached in refHolder.z while F_2.c accepts its c field against the
        // given database; otherwise a new wrapper replaces the cached one.
        c2.c_2 wrapper = (c2.c_2) refHolder.z;
        if (wrapper != null) {
            if (F_2.c(wrapper.c, sqLiteDatabase)) {
                return wrapper;
            }
        }
        c2.c_2 newWrapper = new c2.c_2(sqLiteDatabase);
        refHolder.z = newWrapper;
        return newWrapper;
    }

    @Override
    public final Object g(File file) throws FileNotFoundException {
        // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY; a file that cannot be opened raises
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public final void m(Throwable throwable) {
        // Logs only when error level is loggable; otherwise the throwable is silently dropped.
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
        }
    }

    @Override
    public final void i(b2.b_2 database) {
        c2.c_2 wrapper = (c2.c_2) database;
        // This step must run first. It marks periodic specs that were already enqueued, and the
        // next step gives nonzero last_enqueue_time to the never-enqueued rows, which would then
        // wrongly match this WHERE clause.
        wrapper.h("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0");
        ContentValues contentValues = new ContentValues(1);
        contentValues.put("last_enqueue_time", Long.valueOf(System.currentTimeMillis()));
        wrapper.b("WorkSpec", 3, contentValues, "last_enqueue_time = 0 AND interval_duration <> 0 ", new Object[0]);
    }

    @Override
    public final x_2 o(C_2 registry) {
        // For example, new ResourceCodec() has type 13 and gets the K_2 branch built from the
        // o_2-to-InputStream loader, as does any type other than 24 or 28.
        switch (this.type) {
            case 24:
                return new L2.f_2(new v0.a_2(this, 28), 0);
            case 28:
                return new E_2(registry.a(Uri.class, ParcelFileDescriptor.class), 0);
            default:
                return new K_2(registry.a(o_2.class, InputStream.class));
        }
    }

    public ResourceCodec(int type) {
        this.type = type;
    }
}
