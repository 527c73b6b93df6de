/*
 * Keeps a use-limit count in shared preferences, or walks a byte array handing out readers. The
 * no-argument constructor loads the stored count, saving and publishing a default of 4 on first
 * run, and ensureInstance lazily creates that singleton. With the byte-array constructor, useLimit
 * is instead a read offset that nextReader advances and hasMore checks.
 */
package app.limit;

import androidx.lifecycle.MutableLiveData;

import app.imaging.PrefsManager;
import app.io.ByteReader;
import lazyvalue.LiveDataRef;

import com.valrobex.base.viewmodel.FindNumViewModel;

public class UseLimitManager {
    public static UseLimitManager instance;
    // Holds either the PrefsManager or a byte buffer, depending on the constructor used
    public Object prefs;
    public int useLimit;

    public UseLimitManager(byte[] bArr, int i) {
        this.prefs = bArr;
        this.useLimit = i;
    }

    public UseLimitManager() {
        this.useLimit = 4;
        PrefsManager instance2 = PrefsManager.getInstance();
        this.prefs = instance2;
        if (instance2.prefs.contains("useLimitKey")) {
            this.useLimit = ((PrefsManager) this.prefs).prefs.getInt("useLimitKey", 0);
        } else {
            PrefsManager prefsManager = (PrefsManager) this.prefs;
            prefsManager.editor.putInt("useLimitKey", this.useLimit);
            prefsManager.editor.commit();
            int limit = PrefsManager.getInstance().prefs.getInt("useLimitKey", 0);
            ((MutableLiveData) ((LiveDataRef) FindNumViewModel.findNumLazy).getValue()).setValue(Integer.valueOf(limit));
        }
    }

    public static Boolean ensureInstance() {
        if (instance == null) {
            instance = new UseLimitManager();
        }
        return true;
    }

    public boolean hasMore() {
        // Only works with the byte-array constructor. For example, a length of 10 gives true while
        // the offset is below 9.
        return this.useLimit < ((byte[]) this.prefs).length - 1;
    }

    public ByteReader nextReader() {
        ByteReader byteReader = new ByteReader((byte[]) this.prefs, this.useLimit);
        // Moves the offset past whatever the new reader consumed.
        this.useLimit += byteReader.bytesRead;
        return byteReader;
    }
}
