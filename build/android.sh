#!/usr/bin/env bash
# What Maven can't do for an Android app, run in generate-sources (see README):
#  1. puts each AAR's classes.jar and libs/*.jar into target/classes (Robolectric's own test AARs into target/test-classes);
#  2. runs Debian's aapt over src/main/res and the AARs' res: the app's R, each library's R, the resource apk,
#     and Robolectric's test_config.properties;
#  3. stages src/main/java without the files listed in build/excluded.txt (the files that don't compile yet).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar" "$T/generated-sources/r" "$T/staged-src"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/res"

unpack() { # aar dir, classes dir
  local d="$T/aar/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}
res_dirs=(); packages=()
for aar in "$T"/aars/*.aar; do
  unpack "$aar" "$T/classes"
  d="$T/aar/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res_dirs+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$T"/test-aars/*.aar; do unpack "$aar" "$T/test-classes"; done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/res" --extra-packages "$extra" \
  -F "$T/resources.ap_" -S src/main/res "${res_dirs[@]}" "${assets[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.wellatro.cms.thinkingmeme
PROPS

cp -r src/main/java "$T/staged-src"
{ grep -v '^\s*\(#\|$\)' build/excluded.txt || true; } | while read -r f; do rm -f "$T/staged-src/$f"; done
