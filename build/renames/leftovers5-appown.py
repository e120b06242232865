#!/usr/bin/env python3
"""Points renamed names of the app's own classes at the classes the tree holds (family appown).

Run as: python3 build/renames/leftovers5-appown.py <repo-root>
Rewrites src/main/java in place: the import of each renamed name below (and any fully qualified use) names the
tree's class; a use keeps its simple name unless another import of the file already takes it. Only the renamed
names are matched, so a second run changes nothing. Its rows are under `# leftovers5-appown.py` in mapping.tsv;
the app's own renamed names that stay (the tree lacks them, or its class of that name does not fit) are in
appown.tsv.
"""
import os, re, sys
import renametools as T

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
SRC = os.path.join(ROOT, "src", "main", "java")
NB = r"(?<![\w.$])"

# renamed name -> the tree's class; the reason is each use (see mapping.tsv)
MAP = [
    # mapper/DtoMapper.kt: DomainMapper.map(dto: ContentItemDto): ContentItem?; the tree's DTOs implement
    # widget.contentitem.ContentItemDto and its content items app.widget.ContentItem (the siblings Ic/Jc/Pg/Si
    # were pointed at those packages by the earlier scripts)
    ("Dj.ContentItemDto", "widget.contentitem.ContentItemDto"),
    ("Gj.ContentItem", "app.widget.ContentItem"),
    # Ic = app.widget.content: 7 arguments (title, logo URL, Internal/External redirect, Image/Video banner,
    # AdsInfo, List<BannerProduct>, analytics) as the tree's data class
    ("Ic.BrandZoneWidgetContentItem", "app.widget.content.BrandZoneWidgetContentItem"),
    # Jc = promo.widget: (title, List<Promo>, analytics)
    ("Jc.CarouselPromotionWidgetContentItem", "promo.widget.CarouselPromotionWidgetContentItem"),
    # Pg = app.content: Badge(text) is app.content.ProductV2Item's badge
    ("Pg.Badge", "app.content.Badge"),
    # Si = app.widget.content2: (List<StoreItem>, analytics)
    ("Si.StoreSetOfStoresWidgetContentItem", "app.widget.content2.StoreSetOfStoresWidgetContentItem"),
    # Zh = seller.dto (its sibling SellerAdsCarouselWidgetV2ContentItemDto already points there)
    ("Zh.SellerHeaderInfoWidgetV2ContentItemDto", "seller.dto.SellerHeaderInfoWidgetV2ContentItemDto"),
    # X4/StatementUtils.kt: ProductSnippetState(id, product.snippet.ProductImage, ..., 10 arguments);
    # ProductsTabItem(wishProducts =, recProds =) is app.wishlist.model.WishlistWidgetContentItem's productsTab
    ("Dg.ProductSnippetState", "product.snippet.ProductSnippetState"),
    ("Uj.ProductsTabItem", "app.wishlist.model.ProductsTabItem"),
    # MainScreenFragment: ComposeFragment(), ComposableScreen like the other one-composable screens; its router
    # (no member used) is the tree's only ShopsNavigation; the factory maps the main screen's view model
    # (app.offer.ui.StoreViewModel: MainScreenState, StoresClicked ...)
    ("Sa.ComposableScreen", "screen.ComposableScreen"),
    ("Eh.ShopsNavigation", "navigation.ShopsNavigation"),
    ("Mc.StoreViewModel", "app.offer.ui.StoreViewModel"),
    # PaymentCheckoutFragment assigns ComposeFragment.viewModelFactory, typed app.viewmodel.factory.ViewModelFactory
    ("factory.ViewModelFactory", "app.viewmodel.factory.ViewModelFactory"),
]

# renamed name -> (the tree's class, the alias the tree's own ComposeFragment imports it under): MainScreenFragment
# and FaqFragment assign ComposeFragment.viewModelFactory (`app.viewmodel.factory.ViewModelFactory as
# MapViewModelFactory`) a MapViewModelFactory(map)
ALIAS = [
    ("Ia.MapViewModelFactory", "app.viewmodel.factory.ViewModelFactory"),
]


def imports_of(text):
    return re.findall(r"^import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?[ \t]*$", text, re.M)


def rename(text, java, old, new):
    cls = old.rsplit(".", 1)[1]
    real = new.rsplit(".", 1)[1]
    imp = re.compile(r"^import " + re.escape(old) + r"(\s*;?)[ \t]*$", re.M)
    qual = re.compile(NB + re.escape(old) + r"\b")
    if not imp.search(text):
        return qual.sub(new, text)
    # another import of the file that ends in the real simple name takes it: then the uses go qualified
    taken = any(fq != old and (alias or fq.rsplit(".", 1)[-1]) == real for fq, alias in imports_of(text))
    if not taken and cls == real:
        text = imp.sub(lambda m: "import " + new + m.group(1), text)
        return qual.sub(new, text)
    use = new if taken else real
    out = []
    for line in text.split("\n"):
        if imp.fullmatch(line):
            if not taken:
                out.append("import " + new + (";" if java else ""))
            continue
        if line.startswith("import ") or line.startswith("package "):
            out.append(line)
            continue
        out.append(re.sub(NB + re.escape(cls) + r"\b", use, qual.sub(new, line)))
    return "\n".join(out)


def alias(text, java, old, new):
    if java:
        return text
    cls = old.rsplit(".", 1)[1]
    imp = re.compile(r"^import " + re.escape(old) + r"[ \t]*$", re.M)
    return imp.sub("import " + new + " as " + cls, text)


def fix(text, rel):
    if not any(o.split(".")[0] + "." in text for o, _ in MAP + ALIAS):
        return text
    java = rel.endswith(".java")
    for o, n in MAP:
        text = rename(text, java, o, n)
    for o, n in ALIAS:
        text = alias(text, java, o, n)
    return text


def main():
    T.report(T.rewrite(SRC, T.tree_files(SRC), fix))


if __name__ == "__main__":
    main()
