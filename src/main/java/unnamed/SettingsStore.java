/*
 * Keeps a sound setting in the record store "pm". The constructor opens or creates the store and,
 * on first use, seeds it with one record. readRecord always reads record 1, and updateRecord
 * overwrites a record by its id. Each failure is printed and not thrown.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class SettingsStore {

	private RecordStore rs;

	private String storeName = "pm";

	public SettingsStore() {
		try {
			rs = RecordStore.openRecordStore(storeName, true);
			// A next record ID below 2 means no record has ever been added, so record 1 is created
			// holding "1".
			if (rs.getNextRecordID() <2){
				appendRecord("sound","1");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void appendRecord(String name,String value){
		// Only value's bytes are stored; name is not written.
		byte[] raw = value.getBytes();
		try {
			int id = rs.addRecord(raw,0,raw.length);
			System.out.println("id ="+id);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Replaces the bytes of record id with value's bytes; name is not used.
	 */
	public void updateRecord(String name,String value,int id){
		byte [] raw = value.getBytes();

		try {
			rs.setRecord(id,raw,0,raw.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns record 1 decoded with the platform default charset, or "" if the read fails.
	 */
	public String readRecord() {
		String mode="";
		try {
			byte[] data = rs.getRecord(1);
			mode =new String(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mode;
	}





}
