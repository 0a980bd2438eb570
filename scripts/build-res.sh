#!/usr/bin/env bash
# Unpacks the AARs, compiles src/main/res with every unpacked AAR's res/ into target/resources.ap_ with Debian's aapt,
# generates R for the app and every package whose R the code or an AAR names, and writes the
# test_config.properties that points Robolectric at the resource package, manifest and assets.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aars="$target/aars"
res_copies="$target/aar-res"
gen="$target/generated-sources/r"
rm -rf "$res_copies" "$gen"
mkdir -p "$res_copies" "$gen" "$target/assets" "$target/classes"

# Each AAR: unzip it once, and put its classes (and libs/*.jar) on the class path, in target/classes.
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  [ "$aar" -nt "$dir.done" ] || continue
  rm -rf "$dir"; mkdir -p "$dir"
  case "$(basename "$aar")" in
    # SmartRefreshLayout is served as a support-library build: rewrite it to AndroidX first.
    refresh-*) java -cp "$target/jetifier/*" "$base/scripts/Jetify.java" "$aar" "$target/jetifier/$(basename "$aar")"
               unzip -q -o "$target/jetifier/$(basename "$aar")" -d "$dir" ;;
    *) unzip -q -o "$aar" -d "$dir" ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o -DD "$jar" -d "$target/classes"; fi
  done
  touch "$dir.done"
done

# R packages the app's code names besides its own (hand-written R$xxx packages are left out).
packages="quaralix.esaisj.basic_core:com.branelor.common:com.branelor.merchant:com.branelor.widget:androidx.databinding.library"
res_args=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  # Material's classes are there for SmartRefreshLayout's AppBarLayout check alone; its res needs ConstraintLayout.
  [ "$name" = material ] && continue
  manifest="$dir/AndroidManifest.xml"
  [ -f "$manifest" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$dir/res" ]; then
    # aapt v1 does not know <id name="x"/>: rewrite it to <item type="id" name="x"/>.
    cp -r "$dir/res" "$res_copies/$name"
    find "$res_copies/$name" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$res_copies/$name")
  fi
done

assets="$base/src/main/assets"
[ -d "$assets" ] || assets="$target/assets"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A "$assets" \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.branelor
PROPS
