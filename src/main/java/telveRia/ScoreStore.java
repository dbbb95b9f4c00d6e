/*
 * Keeps one string per name as record 1 of a RecordStore of that name, creating the store on first
 * use. Each call opens and closes the store, and a RecordStoreException is printed and not
 * rethrown.
 */
package telveRia;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// Speichert einen Wert je Name in einem RecordStore mit einem Datensatz
public final class ScoreStore {

	// Liefert "" falls noch nichts gespeichert ist
	public static String load(String name) {
		String value = "";
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			if (rs.getNumRecords() > 0)
				value = new String(rs.getRecord(1));
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			System.out.println("Exception ScoreStore.load " + e);
		}
		return value;
	}

	public static void save(String name, String value) {
		byte[] data = value.getBytes();
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			// The first record added to a fresh store gets id 1, so every later save overwrites
			// that record.
			if (rs.getNumRecords() > 0)
				rs.setRecord(1, data, 0, data.length);
			else
				rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			System.out.println("Exception ScoreStore.save " + e);
		}
	}
}
