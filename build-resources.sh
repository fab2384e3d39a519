#!/usr/bin/env bash
# Runs in target/: unpacks the AARs (classes into classes/, resources for aapt), makes R for the
# app and every library with Debian's aapt, and writes the resource APK and the config Robolectric reads.
set -euo pipefail
base=$(cd .. && pwd)
mkdir -p aar-x classes test-classes/com/android/tools generated-sources/r
res=() pkgs=()
for aar in aar/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d classes -x 'META-INF/*'; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ --extra-packages "$extra"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=de.pnpq.churchlocator
PROPS
