/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

/** Baut den Inhalt eines FormSheets; laeuft einmal, wenn das FormSheet zuerst gezeigt wird. */
public abstract class FormSheetContentCreator {
	protected abstract void createFormSheetContent(FormSheet fs);
}
