#!/usr/bin/env bash
# A trial compile of every source file, the keep-out list ignored, in target-trial/: kotlinc's errors
# (through Maven), then javac's over all the Java files against the classes built so far (target/classes),
# both counted per file into target-trial/errors.txt, most first. For mending the files still kept out.
# Run `mvn compile` once before it. Arguments: optional path prefixes (under src/main/java) to report on.
set -uo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target-trial
mkdir -p "$T"
echo "# nothing kept out" > "$T/none.txt"
mvn -B -q compile -Dbuild.dir="$T" -Dkeepout="$T/none.txt" > "$T/maven.log" 2>&1
[ -s "$T/cp.txt" ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile="$T/cp.txt" -Dbuild.dir="$T" > /dev/null
rm -rf "$T/javac"
javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d "$T/javac" \
  -cp "$(cat "$T/cp.txt"):$T/classes:$PWD/target/classes" \
  $(find "$T/generated-sources" -name '*.java') > "$T/javac.log" 2>&1
{ grep -E '^\[ERROR\] file:' "$T/maven.log" | sed -E 's|^\[ERROR\] file://||; s|:[0-9]+:[0-9]+ .*||'
  grep -E '^/.*\.java:[0-9]+: error' "$T/javac.log" | sed -E 's|:[0-9]+: error.*||'
} | sed "s|^$T/generated-sources/main/||" | sort | uniq -c | sort -rn > "$T/errors.txt"
if [ $# -gt 0 ]; then
  pat=$(printf '|^ *[0-9]+ %s' "$@"); grep -E "${pat:1}" "$T/errors.txt"
fi
echo "trial: $(awk '{n+=$1} END {print n+0}' "$T/errors.txt") errors in $(wc -l < "$T/errors.txt") files (target-trial/errors.txt)"
