#!/bin/bash
# Makes R (target/generated-sources/r) and the resource package (target/app.ap_) with Debian's aapt,
# and tells Robolectric where they are (test_config.properties).
set -e
cd "$(dirname "$0")"
manifest=$(readlink -f ../src/main/AndroidManifest.xml)
args=(-S ../src/main/res)
# every package whose R the code imports, and each library's own package
# (libdialog uses its own R without an import)
extra=$( (echo com.prironor.libdialog; grep -rhoE '^import [a-z0-9_.]+\.R;?$' ../src/main/java | sed -E 's/import (.*)\.R;?/\1/') | sort -u | paste -sd:)
for dir in ../aar/target/exploded/*; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && extra="$extra:$pkg"
done
# An argument makes R into that folder only (for a look at R outside the build).
out=${1:-target/generated-sources/r}
ap=${1:+$1/app.ap_}
ap=${ap:-target/app.ap_}
mkdir -p "$out"
aapt package -f -m --auto-add-overlay -M "$manifest" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" --extra-packages "$extra" -F "$ap"
[ -n "$1" ] && exit 0
mkdir -p target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(readlink -f target/app.ap_)" "$manifest" \
  > target/test-classes/com/android/tools/test_config.properties
