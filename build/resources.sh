#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml): unpacks each AAR copied to target/aars and
# puts its classes on the class paths (once, when it is first unpacked), makes R for the app and
# each library with Debian's aapt, and writes the resource apk and test_config.properties that
# Robolectric's binary resource mode reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() packages=()
for file in "$t"/aars/*.aar; do
  aar=${file%.aar}/
  if [ ! -d "$aar" ]; then
    mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
    out=$t/classes
    case $aar in */monitor/|*/espresso-idling-resource/) out=$t/test-classes ;; esac
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && (cd "$out" && jar xf "$jar" && rm -rf META-INF)
    done
  fi
  [ -d "${aar}res" ] && res+=(-S "${aar}res")
  if [ -s "$aar"R.txt ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dev.android.nafilas.free.main
PROPS
