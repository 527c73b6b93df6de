#!/usr/bin/env bash
# Android resource step of the Maven build (called by maven-antrun at generate-sources):
# explodes the AARs, puts their classes on the class paths, runs Debian's aapt over the app's
# and the libraries' res/ to make R and the resource apk Robolectric reads, and writes an R
# for every other package that the code or a library reads its resources through.
set -euo pipefail
target=$1; pkg=$2; framework=$3
base=$(pwd)

# The sources both compilers read: src/main/java less build/excluded-sources.txt (the one list of
# left-out files, "path  # reason" a line), and stubs/.
rm -rf "$target/src/java" "$target/src/stubs"; mkdir -p "$target/src/java" "$target/src/stubs"
sed -E 's/[[:space:]]*#.*$//; /^[[:space:]]*$/d' build/excluded-sources.txt > "$target/excluded-sources.lst"
(cd src/main/java && find . -type f -printf '%P\n' | { grep -vxFf "$target/excluded-sources.lst" || true; } | tar -cf - -T -) \
  | tar -xf - -C "$target/src/java"
[ -d stubs ] && (cd stubs && tar -cf - --exclude=README.md .) | tar -xf - -C "$target/src/stubs"

explode() { # $1 = files dir, $2 = exploded dir, $3 = classes dir
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$2/$(basename "$aar" .aar)"
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -qo "$jar" -d "$3" -x 'META-INF/*' || [ $? -eq 11 ]  # 11: a jar with nothing but META-INF
      unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$3" || [ $? -eq 11 ]  # Kotlin finds top-level functions through these
    done
  done
}
explode "$target/aar/main-files" "$target/aar/main" "$target/classes"
explode "$target/aar/test-files" "$target/aar/test" "$target/test-classes"

# aapt 10 rejects <id> tags and re-declared android: attrs with a format; rewrite them in library values.
for f in "$target"/aar/main/*/res/values*/*.xml; do
  [ -e "$f" ] || continue
  sed -i -E 's/<id /<item type="id" /g; s#</id>#</item>#g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' "$f"
done

res_args=(-S src/main/res -S build/aapt1-res)
for d in "$target"/aar/main/*/res; do [ -d "$d" ] && res_args+=(-S "$d"); done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
# The libraries' own assets (PDFBox's fonts and glyph lists) go into the apk too, as AGP merges them.
for d in "$target"/aar/main/*/assets; do [ -n "$(ls -A "$d" 2>/dev/null)" ] && asset_args+=(-A "$d"); done
rm -rf "$target/src/r" "$target/src/r-libs"; mkdir -p "$target/src/r" "$target/src/r-libs"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$framework" "${res_args[@]}" "${asset_args[@]}" -J "$target/src/r" -F "$target/resources.ap_"

# Other R packages inherit the app R's tables: the same numbers, still constants.
rfile="$target/src/r/${pkg//.//}/R.java"
sed -i 's/public static final class/public static class/' "$rfile"
nested=$(grep -oE 'public static class [A-Za-z_]+' "$rfile" | awk '{print $4}')
packages=$(grep -vE '^\s*(#|$)' build/r-packages.txt || true)
for m in "$target"/aar/main/*/AndroidManifest.xml; do
  packages+=$'\n'$(grep -oE 'package="[^"]+"' "$m" | head -1 | sed -E 's/package="([^"]+)"/\1/')
done
for p in $(echo "$packages" | sort -u); do
  [ "$p" = "$pkg" ] && continue
  out="$target/src/r-libs/${p//.//}"; mkdir -p "$out"
  { echo "package $p;"; echo "public final class R {"
    for n in $nested; do echo "  public static final class $n extends $pkg.R.$n {}"; done
    echo "}"; } > "$out/R.java"
done

mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
