/*
 * Stand-in for SQLCipher's native library, which SosApplication loads with
 * System.loadLibrary("sqlcipher") before it opens the databases. On the JVM nothing calls into it:
 * it only has to load. The build compiles it into target/native (pom.xml), on java.library.path.
 */
int sqlcipher_stand_in = 1;
