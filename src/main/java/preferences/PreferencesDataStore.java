package preferences;

/** A preferences data store, as cached by LazyDataStore. */
public final class PreferencesDataStore {
}
