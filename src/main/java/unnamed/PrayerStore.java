/*
 * Keeps the language, the reminder level and the chosen city between runs in a single record of a
 * MIDP record store, falling back to Arabic, no reminder and Egypt - Cairo when nothing was saved
 * yet. The constructor reads that record back and saveStore writes it, so the two must list the
 * same fields in the same order and the same encodings; a change to one without the other garbles
 * every later read.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * What the program keeps between runs, in a MIDP record store: the language,
 * the reminder level and the chosen city. A first run gets Arabic, no
 * reminder, and Egypt - Cairo.
 */
public final class PrayerStore {
    /**
     * The record store name; the constructor and saveStore must open the same one.
     */
    private static final String STORE_NAME = "PrayerTiming";

    public String language = "ar-EG";
    public int reminderLevel = 0;
    /**
     * The saved country carries no city list (null), so its cities can't be read from it; only its
     * names are used.
     */
    public Country country = new Country("\u0645\u0635\u0631", "Egypt", null);
    public City city = new City("\u0627\u0644\u0642\u0627\u0647\u0631\u0629", "Cairo", 30.04, 31.24, 2);

    /** Reads back what was saved. */
    public PrayerStore() {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            // With no record yet, as on a first run, the field defaults above stay.
            if (store.getNumRecords() > 0) {
                // Only record 1 is read, the record saveStore replaces or creates.
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                language = in.readUTF();
                reminderLevel = in.readInt();
                country = new Country(in.readUTF(), in.readUTF(), null);
                // Names come first, then latitude, longitude and time zone as doubles, matching
                // saveStore's order.
                city = new City(in.readUTF(), in.readUTF(), in.readDouble(), in.readDouble(), in.readDouble());
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            // A failed read is printed and swallowed; fields read before the failure keep their
            // new values and the rest keep their defaults.
            ex.printStackTrace();
        }
    }

    public void saveStore() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(language);
            out.writeInt(reminderLevel);
            out.writeUTF(country.arabicName);
            out.writeUTF(country.englishName);
            out.writeUTF(city.arabicName);
            out.writeUTF(city.englishName);
            out.writeDouble(city.latitude);
            out.writeDouble(city.longitude);
            out.writeDouble(city.timeZone);
            // The record is built in memory first, so the store is opened only once the bytes are
            // ready.
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                // An existing record is overwritten in place; otherwise this adds the first
                // record, which in a new store gets ID 1, the ID the constructor reads.
                if (store.getNumRecords() > 0) {
                    store.setRecord(1, data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
            } finally {
                // The store is closed even when writing the record fails.
                store.closeRecordStore();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
