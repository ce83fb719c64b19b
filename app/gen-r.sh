#!/bin/bash
# Makes R (target/generated-sources/r) and the resource package (target/app.ap_) with Debian's aapt,
# and tells Robolectric where they are (test_config.properties).
set -e
cd "$(dirname "$0")"
manifest=$(readlink -f ../src/main/AndroidManifest.xml)
args=(-S ../src/main/res)
extra=com.prironor.main.core:com.prironor.libdialog:com.prironor.main.modulebase:com.prironor.main.libbaidumap
for dir in ../aar/target/exploded/*; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && extra="$extra:$pkg"
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M "$manifest" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "$extra" -F target/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(readlink -f target/app.ap_)" "$manifest" \
  > target/test-classes/com/android/tools/test_config.properties
