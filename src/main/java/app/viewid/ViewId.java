/*
 * Value type pairing a view name with a tag. Instances are built from an SQLite connection through
 * one shared static Factory that delegates to ViewIdReader, while equality, hashing and text form
 * are all delegated to ViewIdSupport.
 */
package app.viewid;

import androidx.sqlite.SQLiteConnection;

public final class ViewId {
    
    /**
     * The static create always goes through this single instance.
     */
    public static final Factory factory = new Factory();
    
    public static final class Factory {

        public final ViewId create(SQLiteConnection connection, String viewName) {
            return ViewIdReader.read(connection, viewName);
        }
        
    }
    
    public final String name;
    public final String tag;

    public ViewId(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public static final ViewId create(SQLiteConnection connection, String viewName) {
        return factory.create(connection, viewName);
    }

    @Override
    public boolean equals(Object other) {
        return ViewIdSupport.isEqual(this, other);
    }

    @Override
    public int hashCode() {
        return ViewIdSupport.hash(this);       
    }
    
    @Override
    public String toString() {
        return ViewIdSupport.format(this);
    }
    

}
