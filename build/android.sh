#!/usr/bin/env bash
# The Android part of the build, run by Maven at generate-sources (pom.xml):
#  1. mirrors src/main/java into target/generated-sources/main, less the files that build/keep-out.txt names,
#     so that kotlinc and javac compile the same set;
#  2. unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes and patches
#     the few aapt2-only forms in their res that Debian's aapt (v1) rejects;
#  3. links the app's res with the AARs' res into target/resources.ap_ (the apk Robolectric loads) and writes
#     the R classes: the app's from aapt, each AAR's from its R.txt with the app's values.
set -euo pipefail
# Arguments: the build directory (target) and the keep-out list (build/keep-out.txt).
cd "$(dirname "$0")/.."
T=${1:-target}
KEEPOUT=${2:-build/keep-out.txt}
MIRROR=$T/generated-sources/main
RDIR=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. the sources less the keep-out list
rm -rf "$MIRROR" && mkdir -p "$MIRROR"
grep -v '^\s*\(#\|$\)' "$KEEPOUT" | sed 's/\s*$//' | sort -u > $T/keep-out.sorted || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/sources.all
awk 'FILENAME==ARGV[1] { out[$0]=1; if ($0 ~ /\/$/) dirs[$0]=1; next }
     { if ($0 in out) next; for (d in dirs) if (index($0, d) == 1) next; print }' \
  $T/keep-out.sorted $T/sources.all > $T/sources.built
while read -r f; do
  mkdir -p "$MIRROR/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$MIRROR/$f"
done < $T/sources.built
echo "android.sh: $(wc -l < $T/sources.built) of $(wc -l < $T/sources.all) source files in the build"

# 2. the AARs
mkdir -p $T/aar $T/classes
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects: <id name=".."/> elements, format= on android: attrs inside declare-styleable,
      # percent dimens, and @id/ references to ids declared further down a layout
      find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
        -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
        -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
        -e 's|(<dimen name="[^"]*">[0-9.]+)%</dimen>|\1</dimen>|g'
      find "$dir/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i 's|"@id/|"@+id/|g'
    fi
    touch "$dir"
  fi
done

# 3. resources and R
rm -rf "$RDIR" $T/r && mkdir -p "$RDIR" $T/r
resargs=(-S src/main/res)
for dir in $T/aar/*/; do
  [ "$(basename "$dir")" = androidx.test.monitor ] && continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resargs+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${resargs[@]}" \
  -I $FRAMEWORK -J "$RDIR" --output-text-symbols $T/r -F $T/resources.ap_
for dir in $T/aar/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ "$pkg" = com.galnomex.sos ] && continue
  out="$RDIR/${pkg//.//}"
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    FNR==NR { key=$2 " " $3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key]=v; next }
    { key=$2 " " $3; if (!(key in val) || seen[key]++) next; byType[$2]=byType[$2] sprintf("    public static final %s %s = %s;\n", $1, $3, ($1=="int[]" ? "new int[] " : "") val[key]); types[$2]=1 }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (t in types) printf "  public static final class %s {\n%s  }\n", t, byType[t]
          print "}" }' $T/r/R.txt "$dir/R.txt" > "$out/R.java"
done
echo "android.sh: resources linked into $T/resources.ap_"
