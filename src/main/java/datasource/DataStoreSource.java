package datasource;

/** Something that hands out a data store. */
public interface DataStoreSource {
}
