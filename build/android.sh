#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks the classes of
# every AAR (main ones into target/classes, test-only ones into target/test-classes), links the app's
# res/ and assets/ with every AAR's res/ through aapt into the R classes and the resource apk, and
# tells Robolectric where that apk and the manifest are.
set -euo pipefail
framework_res=$1
base=$(pwd)
target=$base/target
mkdir -p "$target/classes" "$target/test-classes" "$target/aar/x" "$target/generated-sources/r"

unpack() { # unpack AAR $1 into folder $2 (its classes into class folder $3), once per AAR
  local aar=$1 dir=$2 classes=$3
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]
    done
    touch "$dir/.done"
  fi
}

res_args=()
packages=()
for aar in "$target"/aar/main/*.aar; do
  dir=$target/aar/x/$(basename "$aar" .aar)
  unpack "$aar" "$dir" "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$target/aar/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$target/aar/x/test-$(basename "$aar" .aar)" "$target/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework_res" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.quasato.android
EOF
